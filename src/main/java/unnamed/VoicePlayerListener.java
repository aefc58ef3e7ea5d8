package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * The voice player's end and failure: a finished message rewinds, a failed one stops and is
 * reported through the controller's onError. Events of a player the controller has since
 * replaced are ignored.
 */
public final class VoicePlayerListener implements Player.Listener {
    public final VoiceController controller;
    public final ExoPlayer player;

    public VoicePlayerListener(VoiceController controller, ExoPlayer player) {
        this.controller = controller;
        this.player = player;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED && controller.player == player) {
            controller.stopPlayback(true);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (controller.player == player) {
            controller.stopPlayback(false);
            controller.onError.invoke("voice_playback_failed");
        }
    }
}
