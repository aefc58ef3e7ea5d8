package unnamed;

import android.app.Activity;

/**
 * Runnables on an activity, one per kind. Kind 0 runs on MainActivity's UI thread right after
 * React's onCreate; it is where the app's splash overlay (SplashLogoView) goes up, which is not
 * built yet (README, "Not built yet").
 */
public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            default:
                throw new IllegalStateException("Unknown runnable kind " + this.kind);
        }
    }
}
