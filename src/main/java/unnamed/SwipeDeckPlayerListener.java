package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

/**
 * The player's reports to its SwipeDeckPlayerView: the video fades in and is cropped once the
 * player is ready and has rendered a frame, and again whenever the video's size changes.
 */
public final class SwipeDeckPlayerListener implements Player.Listener {
    public final SwipeDeckPlayerView view;

    public SwipeDeckPlayerListener(SwipeDeckPlayerView view) {
        this.view = view;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_READY) {
            this.view.playerReady = true;
            this.view.updateScale();
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        this.view.videoRendered = true;
        this.view.updateScale();
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        this.view.onVideoSizeChanged(videoSize);
    }
}
