/*
 * Moves one float value toward targets with either a timed ValueAnimator or a SpringAnimation, and
 * passes each new value to the update callback given at construction. Each animate call first
 * cancels the running animation, which bumps a generation counter. End listeners capture the
 * generation at start and finish only if it is unchanged; finishing snaps to the target, clears
 * the animator field and runs the completion function. Spring frames record velocity, so a later
 * animateTo starts the next spring with the current momentum.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.BaseInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FloatAnimator {
    /**
     * Incremented by cancel(); marks which animation is current so that end callbacks from older
     * animations are ignored.
     */
    public int generation;
    public float value = 0.0f;
    /**
     * Last known velocity: spring frames set it, and timed frames and every completion reset it to
     * zero.
     */
    public float velocity = 0.0f;
    public ValueAnimator valueAnimator = null;
    public SpringAnimation springAnimation = null;
    public final Function1 updateCallback;

    public FloatAnimator(Function1 function1) {
        this.updateCallback = function1;
    }

    /**
     * Keeps the current velocity, uses speed factor 1 and passes a completion function that does
     * nothing.
     */
    public static void animateTo(FloatAnimator floatAnimator, float f, AnimationSpec animationSpec) {
        floatAnimator.animate(f, animationSpec, floatAnimator.velocity, 1.0f, () -> Unit.INSTANCE);
    }

    public final void setCurrentValue(float f) {
        this.value = f;
        this.updateCallback.invoke(Float.valueOf(f));
    }

    public final void animate(float f, AnimationSpec animationSpec, float f2, float f3, Function0<?> valueSupplier) {
        long j = animationSpec.duration;
        AnimationType animationType = animationSpec.type;
        // The bound test is false for NaN and infinities, so those velocities fall back to 0;
        // Float.POSITIVE_INFINITY, for example, gives a start velocity of 0.
        Float valueOf = Math.abs(f2) <= Float.MAX_VALUE ? Float.valueOf(f2) : null;
        float floatValue = valueOf != null ? valueOf.floatValue() : 0.0f;
        cancel();
        int i = this.generation;
        // A non-spring spec with zero duration jumps straight to the target and completes
        // synchronously; spring specs never read the duration.
        if (animationType != AnimationType.SPRING && j == 0) {
            this.velocity = 0.0f;
            setCurrentValue(f);
            valueSupplier.invoke();
            return;
        }
        if (animationType != AnimationType.SPRING) {
            ValueAnimator ofFloat = ValueAnimator.ofFloat(this.value, f);
            // The fourth argument divides the duration, so 300 ms at factor 0.5 runs 600 ms;
            // factors below 0.001 are raised to 0.001, which caps the stretch at 1000 times.
            if (f3 < 0.001f) {
                f3 = 0.001f;
            }
            ofFloat.setDuration((long) (j / f3));
            // Easing curve chosen by the animation type's position in its enum
            BaseInterpolator interpolator;
            switch (animationType.ordinal()) {
                case 1: {
                    // The standard easing curve.
                    interpolator = new PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f);
                    break;
                }
                case 3:
                    interpolator = new PathInterpolator(0.22f, 1.0f, 0.36f, 1.0f);
                    break;
                case 4:
                    interpolator = new PathInterpolator(0.4f, 0.0f, 1.0f, 1.0f);
                    break;
                case 5:
                    interpolator = new LinearInterpolator();
                    break;
                default:
                    interpolator = new PathInterpolator(0.23f, 1.0f, 0.32f, 1.0f);
                    break;
            }
            ofFloat.setInterpolator(interpolator);
            ofFloat.addUpdateListener(animator -> {
                // Timed animations track no velocity, so any momentum left by an earlier spring is
                // dropped once the first timed frame arrives.
                this.velocity = 0.0f;
                setCurrentValue((Float) animator.getAnimatedValue());
            });
            ofFloat.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // A cancelled or replaced animation has a newer generation and ends silently.
                    if (generation == i) {
                        valueAnimator = null;
                        velocity = 0.0f;
                        setCurrentValue(f);
                        valueSupplier.invoke();
                    }
                }
            });
            ofFloat.start();
            this.valueAnimator = ofFloat;
            return;
        }
        this.velocity = floatValue;
        SpringAnimation motionAnimator = new SpringAnimation(new FloatValueHolder(this.value));
        SpringForce springForce = new SpringForce(f);
        // Stiffness is (2π / response)², so a response of 0.5 gives about 12.57² ≈ 157.9.
        double d = 6.283185307179586d / animationSpec.response;
        springForce.setStiffness((float) (d * d));
        springForce.setDampingRatio(animationSpec.dampingRatio);
        motionAnimator.setSpring(springForce);
        motionAnimator.setStartVelocity(floatValue);
        motionAnimator.setMinimumVisibleChange(0.001f);
        motionAnimator.addUpdateListener((animation, value, velocity) -> {
            this.velocity = velocity;
            setCurrentValue(value);
        });
        motionAnimator.addEndListener((animation, canceled, value, velocity) -> {
            // Skipping cancelled ends and older generations keeps a replaced spring from snapping
            // the value back to its old target.
            if (!canceled && this.generation == i) {
                this.springAnimation = null;
                this.velocity = 0.0f;
                setCurrentValue(f);
                valueSupplier.invoke();
            }
        });
        motionAnimator.start();
        this.springAnimation = motionAnimator;
    }

    public final void cancel() {
        // The counter is bumped before cancelling, so the onAnimationEnd that
        // ValueAnimator.cancel() fires already sees a newer generation and does not complete.
        this.generation++;
        SpringAnimation motionAnimator = this.springAnimation;
        if (motionAnimator != null) {
            motionAnimator.cancel();
        }
        this.springAnimation = null;
        ValueAnimator valueAnimator = this.valueAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.valueAnimator = null;
    }

    public final void snapTo(float f) {
        cancel();
        setCurrentValue(f);
    }
}
