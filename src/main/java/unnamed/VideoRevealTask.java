package unnamed;

import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

// Posted on the frame after a card's video surface is laid out at its size: the thumbnail hides so
// the playing video shows. Moved out of TaskRunnable (its kind 4).
public final class VideoRevealTask implements Runnable {
    public final PreviewCardView cardView;
    public final int token;
    public final ExoPlayer player;
    public final View surfaceView;

    public VideoRevealTask(PreviewCardView cardView, int token, ExoPlayer player, View surfaceView) {
        this.cardView = cardView;
        this.token = token;
        this.player = player;
        this.surfaceView = surfaceView;
    }

    @Override
    public void run() {
        PreviewCardView cardView = this.cardView;
        View surfaceView = this.surfaceView;
        // Cleared first so every exit path drops the pending-frame marker.
        cardView.pendingFrame = null;
        VideoFrameSize computeVideoSize = cardView.computeVideoSize();
        // The thumbnail hides only if player, surface, revision and playback flags still match and
        // the surface is laid out at the computed video size; any mismatch leaves it visible.
        if (token == cardView.revision && cardView.player == player && cardView.videoSurface == surfaceView && cardView.videoEligible && cardView.wantsPlayback && cardView.isAttachedToWindow() && !surfaceView.isLayoutRequested() && computeVideoSize != null && surfaceView.getWidth() == computeVideoSize.width && surfaceView.getHeight() == computeVideoSize.height) {
            cardView.hidden = true;
            cardView.thumbnail.setVisibility(4);
        }
    }
}
