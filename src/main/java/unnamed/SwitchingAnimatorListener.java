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
            // Kinds 1 to 4 (chapter card reveal, media arrival blur, typing dots, voice pulse) are
            // the chat timeline's: PulsePhaseListener and lambdas in its views.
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
            // Kind 10, the swipe deck button's pulse, is DeckActionButton.onAnimationUpdate.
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
