package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Every 250 ms while a voice message plays: its cell shows the player's position and duration.
 */
public final class VoiceProgressTask implements Runnable {
    public final VoiceController controller;

    public VoiceProgressTask(VoiceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ExoPlayer player = controller.player;
        if (player == null) {
            return;
        }
        ChatMessageView session = controller.session;
        if (session != null) {
            long duration = player.getDuration();
            // An unset or non-positive duration falls back to the track's own duration.
            long durationMillis;
            if (duration != -9223372036854775807L && duration > 0) {
                durationMillis = duration;
            } else {
                BlockModel track = controller.track;
                double seconds = track == null || track.duration == null ? 0.0 : track.duration;
                durationMillis = (long) (seconds * 1000);
            }
            session.updateVoiceProgress(player.getCurrentPosition(), durationMillis, player.isPlaying());
        }
        controller.handler.postDelayed(this, 250);
    }
}
