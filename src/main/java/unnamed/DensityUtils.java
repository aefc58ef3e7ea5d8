package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Density-independent sizes in pixels, and the small view styling steps the chat views share.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static float toPixels(Context context, double dp) {
        return (float) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp(Context context, double dp) {
        return Math.round(toPixels(context, dp));
    }

    public static int dp(View view, double dp) {
        return dp(view.getContext(), dp);
    }

    /** A device that runs only 32-bit code: an entry-level (Android Go class) phone. */
    public static boolean isLowEnd() {
        return Build.SUPPORTED_64_BIT_ABIS.length == 0;
    }

    /** False when the user has turned animations off (animator duration scale 0). */
    public static boolean animationsEnabled() {
        return ValueAnimator.areAnimatorsEnabled();
    }

    /**
     * A rounded rectangle of fill with an optional 1dp stroke. Mask bit 4 drops the stroke, as the
     * callers that pass null ask.
     */
    public static GradientDrawable roundedBackground(Context context, int fill, double radiusDp, Integer stroke, int mask) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setCornerRadius(toPixels(context, radiusDp));
        if ((mask & 4) == 0 && stroke != null) {
            drawable.setStroke(Math.max(1, dp(context, 1.0)), stroke);
        }
        return drawable;
    }

    /** The app's font for a weight name: regular, medium, semibold or bold (null is regular). */
    public static Typeface typeface(Context context, String weight) {
        if ("bold".equals(weight)) {
            return Typeface.create(Typeface.SANS_SERIF, 700, false);
        }
        if ("semibold".equals(weight)) {
            return Typeface.create(Typeface.SANS_SERIF, 600, false);
        }
        if ("medium".equals(weight)) {
            return Typeface.create(Typeface.SANS_SERIF, 500, false);
        }
        return Typeface.SANS_SERIF;
    }

    /** Size in sp, weight and colour of a text. */
    public static void applyStyle(TextView view, float sizeSp, String weight, int color) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTypeface(typeface(view.getContext(), weight));
        view.setTextColor(color);
    }

    /** Dims the view to pressedAlpha while a finger is down on it. */
    public static void addPressEffect(View view, float pressedAlpha) {
        view.setOnTouchListener((target, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                target.setAlpha(pressedAlpha);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                target.setAlpha(1.0f);
            }
            // Not consumed, so the view's click listener still gets the gesture.
            return false;
        });
    }
}
