package unnamed;

import android.os.SystemClock;

/**
 * After a fold the panel's backdrop glows and fades out over 600 ms, one frame at a time; then the
 * ribbon is dismissed.
 */
public final class BackdropFadeCallback implements Runnable {
    public final long startMillis;
    public final RibbonIntroView view;

    public BackdropFadeCallback(long startMillis, RibbonIntroView view) {
        this.startMillis = startMillis;
        this.view = view;
    }

    @Override
    public void run() {
        float t = Math.min(1.0f, (SystemClock.uptimeMillis() - startMillis) / 600.0f);
        view.backdrop.setAlpha(1.0f - t);
        if (t < 1.0f) {
            view.backdrop.postOnAnimation(this);
        } else {
            view.frameCallback = null;
            view.dismiss();
        }
    }
}
