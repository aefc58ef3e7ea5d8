package unnamed;

import android.content.Context;
import android.provider.Settings;

import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

/**
 * Whether the user asked for reduced motion (animator duration scale 0).
 */
public final class AnimationUtil {
    private AnimationUtil() {
    }

    public static boolean isReducedMotion(Context context) {
        return Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) == 0.0f;
    }

    /** A spring that takes property of target to finalPosition, without a bounce. */
    public static <T> SpringAnimation animateTo(T target, FloatPropertyCompat<T> property, float finalPosition) {
        SpringAnimation spring = new SpringAnimation(target, property, finalPosition);
        spring.getSpring().setStiffness(SpringForce.STIFFNESS_MEDIUM).setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY);
        return spring;
    }
}
