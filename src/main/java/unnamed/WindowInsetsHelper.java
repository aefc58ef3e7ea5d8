/*
 * Static wrappers that forward straight to the platform WindowInsets animation and builder APIs,
 * with no state of their own.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsAnimationController;
import android.view.animation.Interpolator;

// Wrapper for WindowInsets API.
public abstract class WindowInsetsHelper {
    public static void noOp() {
    }

    /**
     * The two Insets are passed in order as the lower and the upper bound.
     */
    public static WindowInsetsAnimation.Bounds newBounds(final Insets insets, final Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    public static void setInsets(final WindowInsets.Builder builder, final int typeMask, final Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void setInsetsAndAlpha(final WindowInsetsAnimationController controller, final Insets insets, final float fraction) {
        // Alpha is fixed at 1.0, so callers set only the insets and the animation fraction.
        controller.setInsetsAndAlpha(insets, 1.0f, fraction);
    }

    /**
     * The type mask, interpolator and duration in milliseconds go to the constructor unchanged.
     */
    public static WindowInsetsAnimation newAnimation(final int typeMask, final Interpolator interpolator, final long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
