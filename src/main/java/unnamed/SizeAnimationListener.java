/*
 * Animator listener that moves and resizes a ChatFilterBar indicator on each frame from two
 * position endpoints and two sizes.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class SizeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final float startValue;
    public final float endValue;
    public final int startSize;
    public final int endSize;
    public final ChatFilterBar target;

    public SizeAnimationListener(float f, float f2, int i, int i2, ChatFilterBar chatFilterBar) {
        this.startValue = f;
        this.endValue = f2;
        this.startSize = i;
        this.endSize = i2;
        this.target = chatFilterBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; each is used as the progress fraction.
        float fraction = (Float) valueAnimator.getAnimatedValue();
        float position = Lerp.interpolate(this.endValue, this.startValue, fraction, this.startValue);
        int i = this.startSize;
        // Linear size interpolation truncated to int: 100 to 200 at fraction 0.25 gives 125.
        int size = (int) ((this.endSize - i) * fraction + i);
        ChatFilterBar.positionIndicator(this.target, position, size);
    }
}
