/*
 * Touches are copied into the parent's coordinates and fed to a pinch detector and a gesture
 * detector that share one ZoomGestureListener. The zoom and x/y translation live in
 * transformController, a SpringAnimator wired to the view through a ZoomTransformSetter and moved
 * either by snapTo or by start with a spring tuning. Pan limits come from the view's size times
 * the zoom, measured against the container size taken from the grandparent view. Flings and
 * property springs are kept in runningAnimations, so cancelAnimations can stop them and re-sync
 * the controller before a new target is set.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FlingAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

/**
 * The media viewer's image: pinch and double-tap zoom between 1 and MAX_ZOOM, a pan of the zoomed
 * image with rubber banding at its edges, and a single tap (onTap) once no second tap followed.
 */
public final class ZoomImageView extends ImageView {
    /**
     * Slope of the resistance curve near the edge: a small overshoot d shows as about 0.55·d.
     */
    private static final float RUBBER_BAND_COEFF = 0.55f;
    public static final float MAX_ZOOM = 4f;
    // The zoom a double tap goes to from the resting zoom.
    public static final float DOUBLE_TAP_ZOOM = 2.4f;

    /**
     * Coordinates of the latest event in this view's own space, recorded before the matrix
     * transform.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Size of the area the image pans within; refreshed by onSizeChanged and updateViewBounds and
     * read by the maxTranslation methods.
     */
    public int containerWidth;
    public int containerHeight;
    /**
     * resetTransform removes this runnable from the view's queue and clears it, and also zeroes
     * animationStartTime.
     */
    public Runnable pendingRunnable;
    public long animationStartTime;
    /**
     * The callbacks default to no-op lambdas, so they can be invoked without null checks.
     */
    public Function0<Unit> onTap = () -> Unit.INSTANCE;
    public Function0<Unit> onZoomStart = () -> Unit.INSTANCE;
    /**
     * Receives a method label and the target zoom; onDoubleTapZoom passes "double_tap".
     */
    public Function2<String, Float, Unit> onZoomChange = (method, zoom) -> Unit.INSTANCE;
    /**
     * Both start at 1. zoomTo compares its target with minScale exactly when it picks a tuning.
     */
    public float minScale = 1.0f;
    public float maxScale = 1.0f;
    /**
     * animateFling and animateSpring add each animation they start; cancelAnimations is what
     * cancels and clears the list.
     */
    public final ArrayList<DynamicAnimation<?>> runningAnimations = new ArrayList<>();
    public final SpringAnimator transformController = new SpringAnimator(new ZoomTransformSetter(this));
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        super(context);
        // One listener serves both detectors.
        ZoomGestureListener gestures = new ZoomGestureListener(this);
        scaleDetector = new ScaleGestureDetector(context, gestures);
        gestureDetector = new GestureDetector(context, gestures);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        gestureDetector.setOnDoubleTapListener(null);
        gestureDetector.setIsLongpressEnabled(false);
        // Starts at zoom 1 with no translation, applied at once with no animation.
        transformController.snapTo(MapsKt.mapOf(new Pair[]{
                new Pair<>("zoom", Float.valueOf(1f)),
                new Pair<>("x", Float.valueOf(0f)),
                new Pair<>("y", Float.valueOf(0f))}));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        lastTouchX = event.getX();
        lastTouchY = event.getY();
        // The detectors measure in the parent's coordinates: in this view's own, which scale with
        // the zoom, a pinch would shrink as it zooms.
        MotionEvent parentEvent = MotionEvent.obtain(event);
        // The event was copied because transform mutates it in place; the copy is recycled once
        // both detectors are done with it.
        parentEvent.transform(getMatrix());
        scaleDetector.onTouchEvent(parentEvent);
        // The gesture detector gets events only while no pinch is in progress, so its gestures are
        // not reported during a pinch.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(parentEvent);
        }
        parentEvent.recycle();
        // A zoomed image or a pinch keeps the gesture from the drag to dismiss.
        ViewParent parent = getParent();
        // A scale up to 1.01 still counts as unzoomed here.
        if (parent != null && (getScaleX() > 1.01f || event.getPointerCount() > 1)) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // Always true, so this view receives every later event of the gesture.
        return true;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The pan bounds are measured against the viewer's root, the frame's parent.
        ViewParent frame = getParent();
        ViewParent root = frame != null ? frame.getParent() : null;
        // Falls back to this view's own size when there is no grandparent View.
        containerWidth = root instanceof View ? ((View) root).getWidth() : width;
        containerHeight = root instanceof View ? ((View) root).getHeight() : height;
    }

    /**
     * If |velocity| exceeds maxVelocity, no fling runs: the property springs to velocity clamped
     * into ±maxVelocity, with damping as the start velocity. Otherwise a fling starts with damping
     * as its start velocity and is tracked in runningAnimations.
     */
    public static final void animateFling(ZoomImageView zoomImageView, DynamicAnimation.ViewProperty target, float velocity, float maxVelocity, float damping) {
        if (Math.abs(velocity) > maxVelocity) {
            zoomImageView.animateSpring(target, RangesKt.coerceIn(velocity, -maxVelocity, maxVelocity), damping);
            return;
        }
        FlingAnimation fling = new FlingAnimation(zoomImageView, target);
        // Friction 0.4767 is the fling force's -2.002 (the scalar is friction * -4.2).
        fling.setFriction(0.4766673f);
        fling.setStartVelocity(damping);
        fling.addEndListener((animation, canceled, value, endVelocity) -> {
            // A fling that ends past the edge springs back inside it.
            if (!canceled && Math.abs(value) > maxVelocity) {
                zoomImageView.animateSpring(target, RangesKt.coerceIn(value, -maxVelocity, maxVelocity), endVelocity);
            }
        });
        zoomImageView.runningAnimations.add(fling);
        fling.start();
    }

    /**
     * Within ±maxBounds the value passes through; beyond that, only a rubber-banded share of the
     * overshoot is added. With maxBounds 100, value 150 and dimension 1000, the result is 100 +
     * about 26.8 = 126.8.
     */
    public static final float applyRubberBand(ZoomImageView zoomImageView, float value, float maxBounds, int dimension) {
        float clamped = RangesKt.coerceIn(value, -maxBounds, maxBounds);
        return clamped + rubberBandDistance(value - clamped, dimension);
    }

    /**
     * Moves the controller at once, with no animation, to the given zoom, with pan as x and scroll
     * as y.
     */
    public static final void snapTransform(ZoomImageView zoomImageView, float zoom, float pan, float scroll) {
        SpringAnimator controller = zoomImageView.transformController;
        controller.snapTo(MapsKt.mapOf(new Pair[]{
                new Pair<>("zoom", Float.valueOf(zoom)),
                new Pair<>("x", Float.valueOf(pan)),
                new Pair<>("y", Float.valueOf(scroll))}));
    }

    // Resistance curve for dragging past the bounds.
    public static float rubberBandDistance(float deflection, float viewDim) {
        float sign = Math.signum(deflection);
        float eased = 1f - (1f / ((Math.abs(deflection) * RUBBER_BAND_COEFF) / Math.max(1f, viewDim) + 1f));
        return sign * eased * Math.max(1f, viewDim);
    }

    /**
     * Re-reads the container size the same way onSizeChanged does, then retargets the given zoom
     * with the translation reset to 0 through onDoubleTapZoom. That call also reports "double_tap"
     * to onZoomChange.
     */
    public final void updateViewBounds(float zoom) {
        View parentView;
        ViewParent grandParent = getParent();
        ViewParent parent = grandParent != null ? grandParent.getParent() : null;
        if (parent instanceof View) {
            parentView = (View) parent;
        } else {
            parentView = null;
        }

        containerWidth = parentView != null ? parentView.getWidth() : getWidth();
        containerHeight = parentView != null ? parentView.getHeight() : getHeight();
        onDoubleTapZoom(zoom, 0f, 0f);
    }

    /**
     * Half of how far the scaled width exceeds the container, and 0 when the image fits. For width
     * 1000, zoom 2 and container 1000: (2000 − 1000) / 2 = 500.
     */
    public final float maxTranslationX(float zoom) {
        return Math.max(0f, ((getWidth() * zoom) - containerWidth) / 2f);
    }

    /**
     * The same limit for height against containerHeight.
     */
    public final float maxTranslationY(float zoom) {
        return Math.max(0f, ((getHeight() * zoom) - containerHeight) / 2f);
    }

    /**
     * Springs one view property to finalValue, with SNAP tuning when DensityUtils.isLowEnd() is
     * true and SMOOTH otherwise. The upper limit is raised to Float.MAX_VALUE, and the animation
     * is tracked so cancelAnimations can stop it.
     */
    public final void animateSpring(DynamicAnimation.ViewProperty targetProperty, float finalValue, float initialVelocity) {
        SpringTuning tuning;
        if (DensityUtils.isLowEnd()) {
            tuning = Interpolators.SNAP;
        } else {
            tuning = Interpolators.SMOOTH;
        }

        SpringAnimation anim = new SpringAnimation(this, targetProperty);
        anim.setMaxValue(Float.MAX_VALUE);
        SpringForce spring = new SpringForce(finalValue);
        // The spring takes the tuning's stiffness and the damping ratio of its damping.
        spring.setStiffness(tuning.stiffness);
        spring.setDampingRatio(tuning.dampingRatio());
        anim.setMinimumVisibleChange(tuning.minimumVisibleChange());
        anim.setSpring(spring);
        anim.setStartVelocity(initialVelocity);
        runningAnimations.add(anim);
        anim.start();
    }

    public final void resetTransform(boolean needsAnim) {
        // A pending runnable is removed first, so it cannot run after the reset.
        Runnable pending = pendingRunnable;
        if (pending != null) {
            removeCallbacks(pending);
        }
        pendingRunnable = null;
        animationStartTime = 0L;
        // This keeps the current zoom; the target below then sets zoom 1.
        cancelAnimations();
        Map<String, Float> target = MapsKt.mapOf(new Pair[]{
                new Pair<>("zoom", Float.valueOf(1f)),
                new Pair<>("x", Float.valueOf(0f)),
                new Pair<>("y", Float.valueOf(0f))});
        if (needsAnim) {
            // Animated with Interpolators.RESET; without needsAnim the view jumps straight to the
            // target.
            transformController.start(target, Interpolators.RESET, MapsKt.emptyMap(), () -> Unit.INSTANCE);
        } else {
            transformController.snapTo(target);
        }
    }

    /**
     * Keeps the current translation but clamps it into the bounds of the new zoom. For
     * translationX 600, targetZoom 1.5, width 1000 and container 1000, the limit is 250, so x
     * becomes 250.
     */
    public final void zoomTo(float targetZoom) {
        Map<String, Float> target = MapsKt.mapOf(new Pair[]{
                new Pair<>("zoom", Float.valueOf(targetZoom)),
                new Pair<>("x", Float.valueOf(RangesKt.coerceIn(getTranslationX(), -maxTranslationX(targetZoom), maxTranslationX(targetZoom)))),
                new Pair<>("y", Float.valueOf(RangesKt.coerceIn(getTranslationY(), -maxTranslationY(targetZoom), maxTranslationY(targetZoom))))});
        // The choice between an instant snap and a spring start depends on
        // DensityUtils.isLowEnd(); only the spring branch uses a tuning.
        if (!DensityUtils.isLowEnd()) {
            transformController.snapTo(target);
        } else {
            SpringTuning tuning;
            if (targetZoom == minScale) {
                tuning = Interpolators.SNAP;
            } else {
                tuning = Interpolators.SMOOTH;
            }

            transformController.start(target, tuning, MapsKt.emptyMap(), () -> Unit.INSTANCE);
        }
    }

    /**
     * Springs, targets and the settle callback are dropped before tracked animations are
     * cancelled. The current zoom and translation are then kept.
     */
    public final void cancelAnimations() {
        transformController.cancelSprings();
        transformController.targets = null;
        transformController.onSettled = null;
        for (DynamicAnimation<?> anim : runningAnimations) {
            anim.cancel();
        }
        runningAnimations.clear();
        // Snapping to the view's scaleX and translation makes the controller's values match what
        // is on screen, so the next target starts from there.
        transformController.snapTo(MapsKt.mapOf(new Pair[]{
                new Pair<>("zoom", Float.valueOf(getScaleX())),
                new Pair<>("x", Float.valueOf(getTranslationX())),
                new Pair<>("y", Float.valueOf(getTranslationY()))}));
    }

    /**
     * Cancels running motion, reports the zoom, then targets it with the given translation clamped
     * to that zoom's bounds. For zoom 2.4, width 1000 and container 1000, the x limit is (2400 −
     * 1000) / 2 = 700, so a translationX of 900 becomes 700.
     */
    public final void onDoubleTapZoom(float zoom, float translationX, float translationY) {
        cancelAnimations();
        onZoomChange.invoke("double_tap", Float.valueOf(zoom));
        Map<String, Float> target = MapsKt.mapOf(new Pair[]{
                new Pair<>("zoom", Float.valueOf(zoom)),
                new Pair<>("x", Float.valueOf(RangesKt.coerceIn(translationX, -maxTranslationX(zoom), maxTranslationX(zoom)))),
                new Pair<>("y", Float.valueOf(RangesKt.coerceIn(translationY, -maxTranslationY(zoom), maxTranslationY(zoom))))});
        if (!DensityUtils.isLowEnd()) {
            transformController.snapTo(target);
        } else {
            transformController.start(target, Interpolators.SMOOTH, MapsKt.emptyMap(), () -> Unit.INSTANCE);
        }
    }
}
