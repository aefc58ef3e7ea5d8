/*
 * Drives a splash logo animation frame by frame from a ValueAnimator, writing computed values into
 * the SplashLogoView's fields and redrawing it. An entry phase of 280 ms fades in the logo and
 * springs transitionProgress. A settle phase then steps a spring through keyframes at 90, 210 and
 * 300 ms with changing parameters (1.14, 0.96, 1.08, then 1.0), snaps the cutout scale to 1 at 360
 * ms and stops running at 630 ms. The generation lets an outdated listener ignore frames once the
 * view has started a newer run.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.SystemClock;

import kotlin.ranges.RangesKt;

public final class SplashAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SplashLogoView view;
    public final int generation;

    public SplashAnimationUpdater(SplashLogoView view, int generation) {
        this.view = view;
        this.generation = generation;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        SplashLogoView view = this.view;
        SpringState springA = view.smoothScale;
        animation.getClass();
        // Frames from an animator whose generation no longer matches the view are dropped with no
        // redraw.
        if (view.animationGeneration != this.generation) {
            return;
        }
        long uptimeNow = SystemClock.uptimeMillis();
        // With reduced motion, the view is dismissed at once and no frame values are computed.
        if (view.isReducedMotion()) {
            view.dismiss();
            return;
        }
        update:
        if (view.running) {
            long elapsedFull = uptimeNow - view.introStartTime;
            if (elapsedFull < 0L) {
                elapsedFull = 0L;
            }
            if (view.pulseStartTime < 0L) {
                SpringState springB = view.smoothAlpha;
                springB.position = 1.0;
                springB.velocity = 0.0;
                // The spring restarts at 1 with no velocity each frame and is advanced by the
                // elapsed time, capped at 0.28 s, so the progress is recomputed rather than
                // accumulated.
                springB.advance((elapsedFull > 280L ? 280L : elapsedFull) / 1000.0, 0.0, 1.0, 0.3);
                view.transitionProgress = (float) springB.position;
                // Alpha ramps from 0 at 60 ms to 1 at 180 ms; for example, 120 ms elapsed gives
                // (120 - 60) / 120 = 0.5.
                view.logoAlpha = RangesKt.coerceIn((elapsedFull - 60.0f) / 120.0f, 0.0f, 1.0f);
                if (elapsedFull >= 280L) {
                    view.transitionProgress = 0.0f;
                    view.logoAlpha = 1.0f;
                    // The settle phase is anchored exactly 280 ms after the intro start, not at
                    // this frame's time, so a late frame does not shift the keyframes.
                    view.pulseStartTime = view.introStartTime + 280L;
                    if (view.hapticPending) {
                        view.performHapticFeedback(Build.VERSION.SDK_INT >= 30 ? 16 : 1);
                    }
                } else {
                    // Entry phase still in progress: skip the settle phase for this frame.
                    break update;
                }
            }
            long damperStartTime = uptimeNow - view.pulseStartTime;
            long springTime = damperStartTime > 360L ? 360L : damperStartTime;
            // Catches up on every keyframe already passed, stepping the spring from the last
            // processed time to each one. For example, at springTime 250 with frameIndex 0, it
            // steps to 90, then to 210, and stops before 300.
            while (view.frameIndex < 3) {
                long frameTime = view.frameIndex == 0 ? 90L : view.frameIndex == 1 ? 210L : 300L;
                if (frameTime > springTime) {
                    break;
                }
                double damper = view.frameIndex == 0 ? 1.14 : view.frameIndex == 1 ? 0.96 : view.frameIndex == 2 ? 1.08 : 1.0;
                SpringState.step(springA, (frameTime - view.lastFrameTime) / 1000.0, damper);
                view.lastFrameTime = frameTime;
                view.frameIndex++;
                if (view.frameIndex == 2 && view.hapticPending) {
                    view.performHapticFeedback(4);
                }
            }
            double springFinal = view.frameIndex == 0 ? 1.14 : view.frameIndex == 1 ? 0.96 : view.frameIndex == 2 ? 1.08 : 1.0;
            // Then steps the time left since the last keyframe with the next keyframe's parameter;
            // in the example above, that is 40 ms with 1.08.
            SpringState.step(springA, (springTime - view.lastFrameTime) / 1000.0, springFinal);
            view.lastFrameTime = springTime;
            view.cutoutScale = (float) springA.position;
            view.rippleElapsed = damperStartTime;
            // At 360 ms the cutout snaps to 1. The hasStarted flag makes the posted task, the
            // saved haptic preference and the clearing of hapticPending happen once.
            if (damperStartTime >= 360L) {
                view.cutoutScale = 1.0f;
                if (!view.hasStarted) {
                    view.hasStarted = true;
                    view.post(new SplashViewTask(view, 2));
                    if (view.hapticPending) {
                        view.prefs.edit().putBoolean("eternal_splash_haptic_v1", true).apply();
                    }
                    view.hapticPending = false;
                }
            }
            // From 630 ms the view stops running and rippleElapsed is reset to -1.
            if (damperStartTime >= 630L) {
                view.running = false;
                view.rippleElapsed = -1L;
            }
        }
        // Exit starts once the settle phase has passed 360 ms, or while no settle phase has begun;
        // otherwise a view that has stopped running cancels its animations.
        if (view.animateOnExit && (view.hasStarted || view.pulseStartTime < 0L)) {
            view.startExit(uptimeNow);
        } else if (!view.running) {
            view.cancelAnimations();
        }
        view.invalidate();
    }
}
