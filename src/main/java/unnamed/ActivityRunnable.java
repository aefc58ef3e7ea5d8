package unnamed;

import android.app.Activity;

import teltevex.org.bites.MainActivity;

/**
 * Runnables on an activity, one per kind. Kind 0 runs on MainActivity's UI thread right after
 * React's onCreate and puts up the app's splash overlay (SplashLogoView).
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
                SplashOverlay.show((MainActivity) this.activity);
                return;
            default:
                throw new IllegalStateException("Unknown runnable kind " + this.kind);
        }
    }
}
