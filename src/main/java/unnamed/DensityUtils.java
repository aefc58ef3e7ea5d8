package unnamed;

import android.content.Context;

/**
 * Density-independent sizes in pixels.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static float toPixels(Context context, double dp) {
        return (float) (dp * context.getResources().getDisplayMetrics().density);
    }
}
