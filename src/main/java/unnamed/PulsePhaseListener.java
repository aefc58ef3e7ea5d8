package unnamed;

import android.animation.ValueAnimator;

import kotlin.jvm.functions.Function1;

/**
 * Frames of a PulseView's pulse: the phase follows the animator, and a large view reports its
 * pulse to recordingPulse.
 */
public final class PulsePhaseListener implements ValueAnimator.AnimatorUpdateListener {
    public final PulseView pulseView;

    public PulsePhaseListener(PulseView pulseView) {
        this.pulseView = pulseView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        pulseView.phase = (Float) animator.getAnimatedValue();
        if (pulseView.large) {
            Function1 pulseCallback = pulseView.recordingPulse;
            if (pulseCallback != null) {
                // When the alpha is in 0..1 it is mapped to 0.3..1.0; for example, alpha 0.5 gives
                // 0.65. Only large views report it, and only when a callback is set.
                pulseCallback.invoke(Float.valueOf((pulseView.getPulseAlpha() * 0.7f) + 0.3f));
            }
        }
        pulseView.invalidate();
    }
}
