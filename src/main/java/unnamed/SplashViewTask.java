package unnamed;

/** Splash logo steps posted to its view: 1 starts the beat's frames, 2 reports the beat settled. */
public final class SplashViewTask implements Runnable {
    public final SplashLogoView view;
    public final int kind;

    public SplashViewTask(SplashLogoView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            view.startPulse();
        } else if (view.callback != null) {
            view.callback.onSettled(view);
        }
    }
}
