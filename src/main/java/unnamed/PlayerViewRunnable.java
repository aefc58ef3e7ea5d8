package unnamed;

/**
 * Deferred work of a SwipeDeckPlayerView: kind 0 crops again once the video surface has a size,
 * kind 1 retries playback while the player still buffers.
 */
public final class PlayerViewRunnable implements Runnable {
    public final SwipeDeckPlayerView view;
    public final int kind;

    public PlayerViewRunnable(SwipeDeckPlayerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            this.view.updateScale();
        } else {
            this.view.applyPlayback();
        }
    }
}
