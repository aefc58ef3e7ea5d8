package unnamed;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;

/**
 * One frame of the ribbon's reduced-motion fade: contentAlpha goes from one value to another over
 * 200 ms, reposting itself each frame, then onDone runs.
 */
public final class FadeFrameCallback implements Runnable {
    public final long startMillis;
    public final RibbonIntroView view;
    public final float from;
    public final float to;
    public final Function0 onDone;

    public FadeFrameCallback(long startMillis, RibbonIntroView view, float from, float to, Function0 onDone) {
        this.startMillis = startMillis;
        this.view = view;
        this.from = from;
        this.to = to;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        float t = Math.min(1.0f, (SystemClock.uptimeMillis() - startMillis) / 200.0f);
        view.contentAlpha = from + (to - from) * t;
        view.updateProgress();
        if (t < 1.0f) {
            view.postOnAnimation(this);
        } else {
            view.frameCallback = null;
            onDone.invoke();
        }
    }
}
