/*
 * Holds the references one media arrival needs so that reset() can undo it in a single pass. The
 * springs, the blur animator and the snapshot overlay are each stopped or detached, the target is
 * returned to identity transforms, and every reference is dropped so the next arrival starts
 * empty.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.dynamicanimation.animation.SpringAnimation;

import java.util.ArrayList;

/**
 * A message's media arrival (ChatMessageView.animateMediaArrival): its springs, its blur and the
 * blurred snapshot overlay of older releases. reset() ends all of it at rest.
 */
public final class MediaTransition {
    public final ArrayList<SpringAnimation> animators = new ArrayList<>();
    public View targetView;
    public ImageView imageView;
    public ValueAnimator blurAnimator;
    public Bitmap blurBitmap;
    public ImageView blurOverlay;
    public ViewGroup overlayParent;

    public void reset() {
        // skipToEnd puts each spring at its final value instead of freezing it partway, and only
        // then is the list cleared.
        for (SpringAnimation animation : animators) {
            animation.skipToEnd();
        }
        animators.clear();
        if (blurAnimator != null) {
            blurAnimator.cancel();
            blurAnimator = null;
        }
        // setRenderEffect exists only from API 31, so older devices skip clearing the blur.
        if (imageView != null && android.os.Build.VERSION.SDK_INT >= 31) {
            imageView.setRenderEffect(null);
        }
        // The overlay can only be removed through the parent whose overlay it was added to, so
        // both references must be set.
        if (blurOverlay != null && overlayParent != null) {
            blurOverlay.animate().cancel();
            overlayParent.getOverlay().remove(blurOverlay);
        }
        blurOverlay = null;
        overlayParent = null;
        blurBitmap = null;
        if (targetView != null) {
            // Cancelling first keeps a running view animation from overwriting the rest values set
            // below.
            targetView.animate().cancel();
            targetView.setAlpha(1.0f);
            targetView.setTranslationY(0.0f);
            targetView.setScaleX(1.0f);
            targetView.setScaleY(1.0f);
        }
        targetView = null;
        imageView = null;
    }
}
