/*
 * Both a GestureDetector and a ScaleGestureDetector feed this one listener, and it writes all its
 * results straight into the shared ZoomImageView through the view's static helpers snapTransform,
 * applyRubberBand and animateFling. A pinch first cancels the view's animations and fires
 * onZoomStart. Each pinch step then rescales and re-clamps the translation, and the end fires
 * onZoomChange once. Drags and flings are ignored until the image is zoomed. Tap state is kept on
 * the view in pendingRunnable and animationStartTime, so the first tap must be seen before a
 * second one can be matched to it.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import androidx.dynamicanimation.animation.DynamicAnimation;

import kotlin.ranges.RangesKt;

/**
 * ZoomImageView's gestures: a pinch zooms within 1..MAX_ZOOM, a drag or fling pans the zoomed
 * image, a second tap within the double-tap timeout toggles the zoom, and a lone tap is reported
 * once that timeout has passed.
 */
public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener
        implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * The listener keeps no state of its own; it reads the current transform back from this view
     * on every event.
     */
    public final ZoomImageView view;

    public ZoomGestureListener(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Running animations are stopped before the pinch starts writing scale and translation, so
        // they cannot overwrite the pinch's values.
        view.cancelAnimations();
        view.onZoomStart.invoke();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The factor is relative to the previous pinch step, so it multiplies the current scale;
        // for example 1.2 times 0.6 gives 0.72, which is coerced up to 1.
        float zoom = RangesKt.coerceIn(view.getScaleX() * detector.getScaleFactor(), 1f, ZoomImageView.MAX_ZOOM);
        // The translation is re-clamped against the bounds for the new zoom, so zooming out pulls
        // a panned image back inside its limits.
        ZoomImageView.snapTransform(view, zoom,
                RangesKt.coerceIn(view.getTranslationX(), -view.maxTranslationX(zoom), view.maxTranslationX(zoom)),
                RangesKt.coerceIn(view.getTranslationY(), -view.maxTranslationY(zoom), view.maxTranslationY(zoom)));
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Reported once, when the pinch ends, with the final scale rather than each step.
        view.onZoomChange.invoke("pinch", view.getScaleX());
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true claims the gesture from its first event, so scroll, fling and tap
        // callbacks follow.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent down, MotionEvent event, float distanceX, float distanceY) {
        float zoom = view.getScaleX();
        // The small tolerance treats a scale of, say, 1.005 left by float rounding as unzoomed;
        // returning false leaves the drag unconsumed.
        if (zoom <= 1.01f) {
            return false;
        }
        // The distances are the previous position minus the current one, hence the subtraction;
        // the rubber band gives past the bound instead of hard-clamping.
        ZoomImageView.snapTransform(view, zoom,
                ZoomImageView.applyRubberBand(view, view.getTranslationX() - distanceX, view.maxTranslationX(zoom), view.getWidth()),
                ZoomImageView.applyRubberBand(view, view.getTranslationY() - distanceY, view.maxTranslationY(zoom), view.getHeight()));
        return true;
    }

    @Override
    public boolean onFling(MotionEvent down, MotionEvent event, float velocityX, float velocityY) {
        float zoom = view.getScaleX();
        if (zoom <= 1.01f) {
            return false;
        }
        ZoomImageView.animateFling(view, DynamicAnimation.TRANSLATION_X, view.getTranslationX(), view.maxTranslationX(zoom), velocityX);
        ZoomImageView.animateFling(view, DynamicAnimation.TRANSLATION_Y, view.getTranslationY(), view.maxTranslationY(zoom), velocityY);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        long timeout = ViewConfiguration.getDoubleTapTimeout();
        Runnable pending = view.pendingRunnable;
        // The second tap is matched to the first by time, for example a first tap at 1000 ms, a
        // second at 1250 ms and a timeout of 300 ms gives 250 ≤ 300.
        if (pending != null && event.getEventTime() - view.animationStartTime <= timeout) {
            // The second tap: the zoom toggles around the tapped point and no single tap is told.
            view.removeCallbacks(pending);
            view.pendingRunnable = null;
            view.animationStartTime = 0L;
            // A scale above 1.05 counts as zoomed and returns to 1; otherwise the image zooms to
            // DOUBLE_TAP_ZOOM.
            float target = view.getScaleX() > 1.05f ? 1f : ZoomImageView.DOUBLE_TAP_ZOOM;
            // The tapped point's offset from the center is scaled by the zoom gain; with a width
            // of 400, a tap at x 100 and a target of 2, the shift is (200 − 100) × 1 = 100.
            // Returning to 1 gives 0 on both axes.
            view.onDoubleTapZoom(target, (view.getWidth() / 2f - event.getX()) * (target - 1f),
                    (view.getHeight() / 2f - event.getY()) * (target - 1f));
            return true;
        }
        // The first tap's time is stored for the next tap to compare against.
        view.animationStartTime = event.getEventTime();
        Runnable single = () -> {
            // Both fields are cleared before onTap, so a later tap starts a fresh pair.
            view.animationStartTime = 0L;
            view.pendingRunnable = null;
            view.onTap.invoke();
        };
        view.pendingRunnable = single;
        // Delaying by the timeout lets a second tap remove this runnable before it reports a
        // single tap.
        view.postDelayed(single, timeout);
        return true;
    }
}
