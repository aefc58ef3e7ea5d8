/*
 * Advances the welcome screen's animation by one frame from the frame time and the seconds since
 * the last frame, reading and updating timing state kept on the view. The heart's intro spring is
 * played through fixed keyframes after a logout start, then startReveal is called; the glow, the
 * cards, the hero spring and the tilt springs follow, and animate draws the result. It returns
 * true while any part still moves or tilting is on.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

/**
 * One frame of the welcome screen: the logout intro's beat, the glow, the cards' reveal and
 * the tilt; returns whether anything still moves.
 */
public final class LandingFrame implements Function2<Long, Double, Boolean> {
    public final OnboardingLandingView captured;

    public LandingFrame(OnboardingLandingView captured) {
        this.captured = captured;
    }

    @Override
    public final Boolean invoke(Long first, Double second) {
        final OnboardingLandingView this$0 = this.captured;
        SpringState introSpring = this$0.introSpring;
        long frameTimeNanos = (Long) first;
        double deltaSeconds = (Double) second;
        Spring tiltYSpring = this$0.tiltYSpring;
        GlowView glow = this$0.glowView;
        long introStart = this$0.logoutStartTime;
        boolean hasAnimations;
        // The intro runs only once a logout start is recorded and while no reveal has started.
        if (introStart >= 0L && this$0.revealStartTime < 0L) {
            long elapsed = frameTimeNanos - introStart;
            int step;
            // replay the intro keyframes that have already passed
            while (true) {
                step = this$0.revealStep;
                if (step >= 3) {
                    break;
                }
                long at = (new long[]{90L, 210L, 300L})[step];
                if (at > elapsed) {
                    break;
                }
                // The spring is stepped from lastFrameTime to each passed keyframe with a value
                // chosen by step: 1.14, 0.96, 1.08, then 1.0. With lastFrameTime 0 and elapsed
                // 250: steps to 90 (1.14) and 210 (0.96), stops at 300.
                SpringState.step(introSpring, (at - this$0.lastFrameTime) / 1000.0,
                        step != 0 ? step != 1 ? step != 2 ? 1.0 : 1.08 : 0.96 : 1.14);
                this$0.lastFrameTime = at;
                this$0.revealStep++;
            }
            // Elapsed is capped at 360 and the rest is never negative; in the example, 40 more are
            // stepped with 1.08.
            long remaining = (elapsed > 360L ? 360L : elapsed) - this$0.lastFrameTime;
            SpringState.step(introSpring, (remaining < 0L ? 0L : remaining) / 1000.0,
                    step != 0 ? step != 1 ? step != 2 ? 1.0 : 1.08 : 0.96 : 1.14);
            this$0.lastFrameTime = elapsed > 360L ? 360L : elapsed;
            this$0.wordmark.setHeartScale((float) introSpring.position);
            if (elapsed >= 360L) {
                this$0.startReveal(frameTimeNanos);
            }
            hasAnimations = true;
        } else {
            hasAnimations = false;
        }
        long transitionStart = this$0.transitionStartTime;
        long age;
        if (transitionStart >= 0L) {
            age = frameTimeNanos - transitionStart;
        } else {
            age = -1L;
        }
        // The glow gets the transition's age only within its first 630, otherwise -1.
        glow.setElapsed(0L <= age && age < 630L ? age : -1L);
        if (glow.getElapsed() >= 0L) {
            hasAnimations = true;
        }

        if (this$0.revealStartTime >= 0L) {
            int row = 0;
            for (Spring cardSpring : this$0.cardSprings) {
                int i2 = row + 1;
                if (row < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // cards start staggered by 30 per row
                if (frameTimeNanos < this$0.revealStartTime + row * 30 || cardSpring.advance(deltaSeconds)) {
                    hasAnimations = true;
                }
                row = i2;
            }
            if (this$0.heroSpring.advance(deltaSeconds)) {
                hasAnimations = true;
            }
            // The reveal keeps frames coming for 700 after its start even if every spring rests.
            if (frameTimeNanos - this$0.revealStartTime < 700L) {
                hasAnimations = true;
            }
        }
        boolean shouldAnimate = this$0.getShouldAnimate();
        if (shouldAnimate) {
            Spring tiltXSpring = this$0.tiltXSpring;
            float[] tilt = this$0.tilt;
            tiltXSpring.target = tilt[0];
            tiltYSpring.target = tilt[1];
            tiltXSpring.advance(deltaSeconds);
            tiltYSpring.advance(deltaSeconds);
        }
        this$0.animate(frameTimeNanos);
        return hasAnimations || shouldAnimate;
    }
}
