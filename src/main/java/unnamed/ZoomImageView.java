package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class ZoomImageView extends ImageView {
    private static final float RUBBER_BAND_COEFF = 0.55f;

    public float lastTouchX;
    public float lastTouchY;
    public int containerWidth;
    public int containerHeight;
    public TaskDispatcher pendingRunnable;
    public long animationStartTime;
    public ValueSupplier zoomAnimator = new ZoomCallback(11);
    public ValueSupplier panAnimator = new ZoomCallback(12);
    public Function2 doubleTapListener = new EventCallback(11);
    public float minScale = 1.0f;
    public float maxScale = 1.0f;
    public final ArrayList<AnimProps> runningAnimations = new ArrayList<>();
    public final SpringAnimator transformController = new SpringAnimator(new DispatchFunction(7, this));
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(0, this));
        gestureDetector = new GestureDetector(context, new GestureListener(1, this));
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Double taps are not routed through this detector and long press is off.
        gestureDetector.setOnDoubleTapListener(null);
        gestureDetector.setIsLongpressEnabled(false);
        // Starts at zoom 1 with no offset.
        transformController.snapTo(MapUtils.mapOf(new Pair[]{
                new Pair<>("zoom", Float.valueOf(1f)),
                new Pair<>("x", Float.valueOf(0f)),
                new Pair<>("y", Float.valueOf(0f))}));
    }

    /**
     * When |velocity| exceeds maxVelocity a spring to velocity clamped to ±maxVelocity runs,
     * starting at damping; otherwise a fling starts at damping and its end listener gets
     * maxVelocity.
     */
    public static final void animateFling(ZoomImageView zoomImageView, AnimTarget target, float velocity, float maxVelocity, float damping) {
        if (Math.abs(velocity) > maxVelocity) {
            zoomImageView.animateSpring(target, MathUtils.clamp(velocity, -maxVelocity, maxVelocity), damping);
            return;
        }
        FlingMotion fling = new FlingMotion(zoomImageView, target);
        fling.config.friction = -2.0020027f;
        fling.startVelocity = damping;
        fling.setListener(new FlingEndListener(maxVelocity, zoomImageView, target));
        // Tracked so cancelAnimations can stop it.
        zoomImageView.runningAnimations.add(fling);
        fling.start();
    }

    /**
     * Values inside ±maxBounds pass through; only the excess is eased. With maxBounds 200, value
     * 300 and dimension 1000 the result is 200 + 52.1 = 252.1.
     */
    public static final float applyRubberBand(ZoomImageView zoomImageView, float value, float maxBounds, int dimension) {
        float clamped = MathUtils.clamp(value, -maxBounds, maxBounds);
        return clamped + rubberBandDistance(value - clamped, dimension);
    }

    public static final void snapTransform(ZoomImageView zoomImageView, float zoom, float pan, float scroll) {
        SpringAnimator controller = zoomImageView.transformController;
        controller.snapTo(MapUtils.mapOf(new Pair[]{
                new Pair<>("zoom", Float.valueOf(zoom)),
                new Pair<>("x", Float.valueOf(pan)),
                new Pair<>("y", Float.valueOf(scroll))}));
    }

    // Resistance curve for dragging past the bounds.
    public static float rubberBandDistance(float deflection, float viewDim) {
        float sign = Math.signum(deflection);
        // The result grows with deflection but never reaches viewDim. With deflection 100 and
        // viewDim 1000: 100 * 0.55 / 1000 = 0.055, 1 - 1/1.055 ≈ 0.052, times 1000 ≈ 52.1.
        // Clamping viewDim to at least 1 avoids dividing by zero for a view without size.
        float eased = 1f - (1f / ((Math.abs(deflection) * RUBBER_BAND_COEFF) / Math.max(1f, viewDim) + 1f));
        return sign * eased * Math.max(1f, viewDim);
    }

    public final void updateViewBounds(float zoom) {
        View parentView;
        ViewParent grandParent = getParent();
        // Container size comes from the parent's parent, falling back to this view's own size when
        // that is not a View.
        ViewParent parent = grandParent != null ? grandParent.getParent() : null;
        if (parent instanceof View) {
            parentView = (View) parent;
        } else {
            parentView = null;
        }

        containerWidth = parentView != null ? parentView.getWidth() : getWidth();
        containerHeight = parentView != null ? parentView.getHeight() : getHeight();
        // Reapplies the zoom at zero offset, which also cancels running animations.
        onDoubleTapZoom(zoom, 0f, 0f);
    }

    public final float maxTranslationX(float zoom) {
        // Half the amount the scaled width exceeds the container, 0 when it fits. Width 1000, zoom
        // 2, container 1200 gives (2000 - 1200) / 2 = 400.
        return Math.max(0f, ((getWidth() * zoom) - containerWidth) / 2f);
    }

    public final float maxTranslationY(float zoom) {
        return Math.max(0f, ((getHeight() * zoom) - containerHeight) / 2f);
    }

    public final void animateSpring(AnimTarget targetProperty, float finalValue, float initialVelocity) {
        SpringSpec tuning;
        if (DensityUtils.isLowEnd()) {
            tuning = Interpolators.SNAP;
        } else {
            tuning = Interpolators.SMOOTH;
        }

        MotionAnimator anim = new MotionAnimator(this, targetProperty, 0);
        anim.spring = null;
        anim.maxValue = Float.MAX_VALUE;
        anim.finished = false;
        anim.spring = new SpringParams(finalValue);
        SpringParams spring = new SpringParams(finalValue);
        // The damping ratio is taken as the tuning's stiffness divided by its damping.
        spring.setDampingRatio(tuning.stiffness / tuning.damping);
        spring.setMinimumVisibleChange(tuning.minimumVisibleChange());
        anim.spring = spring;
        anim.startVelocity = initialVelocity;
        runningAnimations.add(anim);
        anim.start();
    }

    public final void resetTransform(boolean needsAnim) {
        // The posted runnable is removed so it cannot run after the reset.
        TaskDispatcher pending = pendingRunnable;
        if (pending != null) {
            removeCallbacks(pending);
        }
        pendingRunnable = null;
        animationStartTime = 0L;
        // This snaps zoom to minScale first; the target below then sets zoom 1.
        cancelAnimations();
        Map target = MapUtils.mapOf(new Pair[]{
                new Pair<>("zoom", Float.valueOf(1f)),
                new Pair<>("x", Float.valueOf(0f)),
                new Pair<>("y", Float.valueOf(0f))});
        if (needsAnim) {
            transformController.start(target, Interpolators.RESET, AnyType.ANY, new ZoomCallback(13));
        } else {
            transformController.snapTo(target);
        }
    }

    /**
     * The current offset is kept but clamped to the range allowed at the new zoom. Low-end devices
     * animate, using SNAP when going to minScale; others snap at once.
     */
    public final void zoomTo(float targetZoom) {
        Map target = MapUtils.mapOf(new Pair[]{
                new Pair<>("zoom", Float.valueOf(targetZoom)),
                new Pair<>("x", Float.valueOf(MathUtils.clamp(getTranslationX(), -maxTranslationX(targetZoom), maxTranslationX(targetZoom)))),
                new Pair<>("y", Float.valueOf(MathUtils.clamp(getTranslationY(), -maxTranslationY(targetZoom), maxTranslationY(targetZoom))))});
        if (!DensityUtils.isLowEnd()) {
            transformController.snapTo(target);
        } else {
            SpringSpec tuning;
            if (targetZoom == minScale) {
                tuning = Interpolators.SNAP;
            } else {
                tuning = Interpolators.SMOOTH;
            }

            transformController.start(target, tuning, AnyType.ANY, new ZoomCallback(14));
        }
    }

    /**
     * Springs, targets and the settle callback are dropped before tracked animations are
     * cancelled. Zoom then snaps to minScale while the current translation is kept.
     */
    public final void cancelAnimations() {
        transformController.cancelSprings();
        transformController.targets = null;
        transformController.onSettled = null;
        for (AnimProps anim : runningAnimations) {
            anim.cancel();
        }
        runningAnimations.clear();
        transformController.snapTo(MapUtils.mapOf(new Pair[]{
                new Pair<>("zoom", Float.valueOf(minScale)),
                new Pair<>("x", Float.valueOf(getTranslationX())),
                new Pair<>("y", Float.valueOf(getTranslationY()))}));
    }

    public final void onDoubleTapZoom(float zoom, float translationX, float translationY) {
        // Cancelling first keeps running animations from overriding the new target; the listener
        // hears "double_tap" before the transform changes.
        cancelAnimations();
        doubleTapListener.invoke("double_tap", Float.valueOf(zoom));
        Map target = MapUtils.mapOf(new Pair[]{
                new Pair<>("zoom", Float.valueOf(zoom)),
                new Pair<>("x", Float.valueOf(MathUtils.clamp(translationX, -maxTranslationX(zoom), maxTranslationX(zoom)))),
                new Pair<>("y", Float.valueOf(MathUtils.clamp(translationY, -maxTranslationY(zoom), maxTranslationY(zoom))))});
        if (!DensityUtils.isLowEnd()) {
            transformController.snapTo(target);
        } else {
            transformController.start(target, Interpolators.SMOOTH, AnyType.ANY, new ZoomCallback(10));
        }
    }
}
