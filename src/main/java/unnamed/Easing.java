package unnamed;

import android.view.animation.PathInterpolator;

/** Cubic-bezier easing curves, each as its control points {x1, y1, x2, y2}. */
public final class Easing {
    /** Material's standard curve: quick out of the start, gentle into the end. */
    public static final float[] STANDARD = {0.4f, 0.0f, 0.2f, 1.0f};
    /** Material 3's emphasized curve as one cubic: a sharper start and a longer settle. */
    public static final float[] EMPHASIZED = {0.2f, 0.0f, 0.0f, 1.0f};
    /** Material's decelerate curve: entering at full speed, easing to rest. */
    public static final float[] EASE_DECELERATE = {0.0f, 0.0f, 0.2f, 1.0f};
    /** CSS's "ease". */
    public static final float[] EASE = {0.25f, 0.1f, 0.25f, 1.0f};

    private Easing() {
    }

    public static PathInterpolator interpolator(float[] curve) {
        return new PathInterpolator(curve[0], curve[1], curve[2], curve[3]);
    }
}
