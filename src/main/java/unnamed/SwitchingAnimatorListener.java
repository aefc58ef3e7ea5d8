package unnamed;

import android.animation.ValueAnimator;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

import com.facebook.fresco.animation.drawable.animator.AnimatedDrawable2ValueAnimatorHelper;
import com.facebook.fresco.vito.core.impl.ImageLayerDataModel;

import expo.modules.eternalinboxlist.EternalInboxListView;

import kotlin.jvm.functions.Function1;

/**
 * One update listener serves many animations. The kind picks the branch, and target must have the
 * type that branch casts to, or a ClassCastException is thrown.
 */
public final class SwitchingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public SwitchingAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Any kind outside 0 to 12, and 8 and 10, falls to the default branch, which expects a
        // FloatAnimator.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                AnimatedDrawable2ValueAnimatorHelper.a((Drawable) obj, animator);
                return;
            case 1:
                ((SceneChapterCardView) obj).applyProgress(((Float) AnimatorValues.animatedValue(animator)).floatValue());
                return;
            case 2:
                ImageView imageView = (ImageView) obj;
                float floatValue = ((Float) AnimatorValues.animatedValue(animator)).floatValue();
                // A radius at or below 0.01 clears the effect instead of making a near-zero blur,
                // and null removes any earlier blur.
                imageView.setRenderEffect(floatValue > 0.01f ? RenderEffect.createBlurEffect(floatValue, floatValue, Shader.TileMode.CLAMP) : null);
                return;
            case 3:
                ScrubberView scrubberView = (ScrubberView) obj;
                // Elapsed time comes from the uptime clock, not from the animator value, so the
                // animator only acts as a frame tick here.
                scrubberView.elapsedMillis = SystemClock.uptimeMillis() - scrubberView.startMillis;
                scrubberView.invalidate();
                return;
            case 4:
                PulseView pulseView = (PulseView) obj;
                pulseView.phase = ((Float) AnimatorValues.animatedValue(animator)).floatValue();
                if (pulseView.large) {
                    Function1 pulseCallback = pulseView.recordingPulse;
                    if (pulseCallback != null) {
                        // When the alpha is in 0..1 it is mapped to 0.3..1.0; for example, alpha
                        // 0.5 gives 0.65. Only large views report it, and only when a callback is
                        // set.
                        pulseCallback.invoke(Float.valueOf((pulseView.getPulseAlpha() * 0.7f) + 0.3f));
                    }
                }
                pulseView.invalidate();
                return;
            case 5:
                RegionInvalidatingView regionView = (RegionInvalidatingView) obj;
                regionView.animatedFraction = (Float) animator.getAnimatedValue();
                // Only the dirty rectangle is redrawn, not the whole view.
                regionView.invalidate(regionView.dirtyRect);
                return;
            case 6:
                ViewAlphaAnimator alphaAnimator = (ViewAlphaAnimator) obj;
                Object viewAlpha = animator.getAnimatedValue();
                alphaAnimator.view.setAlpha(((Float) viewAlpha).floatValue());
                return;
            case 7:
                EternalInboxListView.onLiftAnimated((EternalInboxListView) obj, animator);
                return;
            // Kind 8, the home feed's chrome lift, is the lift animator's listener in
            // EternalPlayListView.
            case 9:
                ImageLayerDataModel.a((ImageLayerDataModel) obj, animator);
                return;
            // Kind 10, the swipe deck button's pulse, is ActionButton.onAnimationUpdate.
            case 11:
                ContainerAlphaAnimator containerAnimator = (ContainerAlphaAnimator) obj;
                Object fadeValue = animator.getAnimatedValue();
                // A value that is not a Float, including null, is ignored, and the container keeps
                // its last alpha.
                Float f = fadeValue instanceof Float ? (Float) fadeValue : null;
                if (f != null) {
                    float alpha = f.floatValue();
                    ((FadingContainer) containerAnimator.target).setAlpha(alpha);
                    return;
                }
                return;
            default:
                FloatAnimator floatAnimator = (FloatAnimator) obj;
                floatAnimator.velocity = 0.0f;
                Object currentValue = animator.getAnimatedValue();
                floatAnimator.setCurrentValue(((Float) currentValue).floatValue());
                return;
        }
    }
}
