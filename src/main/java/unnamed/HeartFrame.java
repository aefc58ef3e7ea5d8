/*
 * Computes one frame of a HeartAnimationView's heart exit from the frame time in ms and a second
 * value that steps the spring. From startTimeMillis, the letters and particles fade, and so do the
 * pending views when the overlay is off. Meanwhile the spring carries the heart from heartFrom
 * toward heartTo. Its landing time is kept in lastTimeMillis; then it fades and finish() runs.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * One frame of the heart exit (HeartAnimationView): the covered screen fades, the heart flies to
 * its target and lands; returns whether another frame is wanted.
 */
public final class HeartFrame implements Function2<Long, Double, Boolean> {
    public final HeartAnimationView target;

    public HeartFrame(HeartAnimationView target) {
        this.target = target;
    }

    @Override
    public final Boolean invoke(Long arg1, Double arg2) {
        HeartAnimationView holder = this.target;
        // Stays 0, meaning no further frame, unless a branch below sets it to 1.
        int variant = 0;
        HeartAnimationView heartAnimationView = holder;
        long longValue = ((Long) arg1).longValue();
        double doubleValue = ((Double) arg2).doubleValue();
        Spring spring = heartAnimationView.springAnimation;
        boolean overlayEnabled = heartAnimationView.overlayEnabled;
        View heartIcon = heartAnimationView.heartIcon;
        // Once started is set, nothing is updated and false comes back.
        if (!heartAnimationView.started) {
            Context context2 = heartAnimationView.getContext();
            context2.getClass();
            // A system animation scale of 0 counts as reduced motion: the heart then skips the
            // flight and only fades.
            boolean reducedMotion = Settings.Global.getFloat(context2.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f;
            heartAnimationView.heartView.setLettersAlpha(1.0f - LaunchViews.progress(longValue, heartAnimationView.startTimeMillis, 120L));
            float alpha = 1.0f - LaunchViews.progress(longValue, heartAnimationView.startTimeMillis, reducedMotion ? 180L : 220L);
            heartAnimationView.particleView.setAlpha(alpha);
            // The pending views fade with the particles only while the overlay is off.
            if (!overlayEnabled) {
                for (View pendingView : (ArrayList<View>) heartAnimationView.pendingActions) {
                    pendingView.setAlpha(alpha);
                }
            }
            float[] heartTo = heartAnimationView.heartTo;
            if (heartTo != null && !reducedMotion) {
                boolean moving = spring.advance(doubleValue);
                float springValue = (float) spring.state.position;
                float[] heartFrom = heartAnimationView.heartFrom;
                if (heartFrom == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heartFrom");
                    throw null;
                }
                // Each offset is the from-to gap times the spring position, so position 0 leaves
                // the heart in place and 1 puts it on heartTo.
                heartIcon.setTranslationX((heartTo[0] - heartFrom[0]) * springValue);
                float[] heartFrom2 = heartAnimationView.heartFrom;
                if (heartFrom2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heartFrom");
                    throw null;
                }
                heartIcon.setTranslationY((heartTo[1] - heartFrom2[1]) * springValue);
                float[] heartFrom3 = heartAnimationView.heartFrom;
                if (heartFrom3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heartFrom");
                    throw null;
                }
                // Scale runs from 1 toward the size ratio: with heartTo[2] 40 and heartFrom[2] 80,
                // position 0.5 gives (0.5 - 1) * 0.5 + 1 = 0.75.
                heartIcon.setScaleX((((heartTo[2] / heartFrom3[2]) - 1.0f) * springValue) + 1.0f);
                float[] heartFrom4 = heartAnimationView.heartFrom;
                if (heartFrom4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heartFrom");
                    throw null;
                }
                heartIcon.setScaleY((((heartTo[3] / heartFrom4[3]) - 1.0f) * springValue) + 1.0f);
                // The landing is recorded once, while lastTimeMillis is still negative, when the
                // spring stops or passes 0.98. The haptic tick is skipped under the overlay.
                if ((!moving || springValue > 0.98f) && heartAnimationView.lastTimeMillis < 0) {
                    heartAnimationView.lastTimeMillis = longValue;
                    if (!overlayEnabled) {
                        heartAnimationView.performHapticFeedback(1);
                    }
                }
                long lastTime = heartAnimationView.lastTimeMillis;
                if (lastTime >= 0) {
                    heartIcon.setAlpha(1.0f - LaunchViews.progress(longValue, lastTime, 100L));
                    // Finishing needs 100 ms since landing and 220 ms since start: a landing at
                    // 100 ms still waits until 220.
                    if (longValue - heartAnimationView.lastTimeMillis >= 100 && longValue - heartAnimationView.startTimeMillis >= 220) {
                        heartAnimationView.finish();
                    } else {
                        variant = 1;
                    }
                } else {
                    variant = 1;
                }
            } else {
                // With no target or with reduced motion, the heart just fades over 180 ms and
                // finishes at 220 ms.
                heartIcon.setAlpha(1.0f - LaunchViews.progress(longValue, heartAnimationView.startTimeMillis, 180L));
                if (longValue - heartAnimationView.startTimeMillis >= 220) {
                    heartAnimationView.finish();
                } else {
                    variant = 1;
                }
            }
        }
        // True asks for another frame; false comes back once finish() has run.
        return variant != 0;
    }
}
