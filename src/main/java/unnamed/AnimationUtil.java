package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether the user asked for reduced motion (animator duration scale 0).
 */
public final class AnimationUtil {
    private AnimationUtil() {
    }

    public static boolean isReducedMotion(Context context) {
        return Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) == 0.0f;
    }
}
