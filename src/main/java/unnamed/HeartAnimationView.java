/*
 * Builds a full-screen overlay that animates a heart shape from a wordmark-sized source box toward
 * an optional target rectangle. The constructor creates the particle cover, the heart and icon
 * child views and a spring. start() must run after the anchor view has a size, because it sizes
 * the source box from the anchor (or takes the holder's wordmark bounds), adds and positions the
 * children, hides the real wordmark and starts the animation runner. heartFrom and heartTo are
 * frames of left, top, width and height, and finish() ends the animation once and calls
 * onFinished.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;

public final class HeartAnimationView extends FrameLayout {
    public final CoverView particleView;
    public final HeartView heartView;
    public final ReactionIconView heartIcon;
    public final Spring springAnimation;
    /**
     * Stays at -1 until start() records SystemClock.uptimeMillis(), so a negative value means the
     * animation has not begun.
     */
    public long startTimeMillis;
    public long lastTimeMillis;
    /**
     * Four entries, in pixels relative to this view: left, top, width, height.
     */
    public float[] heartFrom;
    /**
     * Same layout as heartFrom; null when no targetBounds was given.
     */
    public float[] heartTo;
    public Bounds source;
    /**
     * Set only by finish(), which makes every later finish() call do nothing.
     */
    public boolean started;
    public final AuthOverlayView anchorView;
    public final RectF targetBounds;
    public final boolean overlayEnabled;
    public final OnboardingLandingView wordmarkHolder;
    public final Function0<Unit> onFinished;
    public final ArrayList pendingActions = new ArrayList();
    public final AnimationRunner animationRunner;

    public HeartAnimationView(final AuthOverlayView anchorView, final RectF targetBounds, boolean overlayEnabled, final OnboardingLandingView wordmarkHolder, final Function0<Unit> onFinished) {
        super(anchorView.getContext());
        this.anchorView = anchorView;
        this.targetBounds = targetBounds;
        this.overlayEnabled = overlayEnabled;
        this.wordmarkHolder = wordmarkHolder;
        this.onFinished = onFinished;
        this.particleView = new CoverView(Objects.requireNonNull(this.getContext()), LandingSpecKt.coverPrimary, LandingSpecKt.coverSecondary);
        this.heartView = new HeartView(Objects.requireNonNull(this.getContext()));
        this.heartView.setHeartAlpha(0.0f);
        this.heartIcon = new ReactionIconView(Objects.requireNonNull(this.getContext()));
        // start() sets this spring's target to 1.0 only when a destination exists and system
        // animations are enabled.
        this.springAnimation = new Spring(1.0, 0.4);
        this.startTimeMillis = -1L;
        this.lastTimeMillis = -1L;
        this.animationRunner = new AnimationRunner(this, new HeartFrame(this));
        // 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, so accessibility services ignore
        // this overlay and all its children.
        this.setImportantForAccessibility(4);
        this.setOnTouchListener((v, event) -> true);
    }

    public final void finish() {
        // This guard stops the runner and fires onFinished at most once, even when several paths
        // call finish().
        if (!this.started) {
            this.started = true;
            AnimationRunner animationRunner = this.animationRunner;
            // The runner is stopped before the callback, so no further frames are processed once
            // the owner reacts to completion.
            animationRunner.running = false;
            animationRunner.generation += 1;

            this.onFinished.invoke();
        }
    }

    public final void start() {
        Bounds source;
        float width = (float) this.anchorView.getWidth();
        float height = (float) this.anchorView.getHeight();
        // Fallback box centred in the anchor. For example, an 1080 px wide anchor and a 700 px box
        // give left = 540 - 350 = 190.
        if (this.overlayEnabled || this.wordmarkHolder == null) {
            width = width / 2.0f - LaunchViews.dpF(this, 250.949f) / 2.0f;
            source = new Bounds(width, height / 2.0f - LaunchViews.dpF(this, 63.708f) / 2.0f, LaunchViews.dpF(this, 250.949f));
        } else {
            source = this.wordmarkHolder.wordmarkBounds;
        }

        this.source = source;

        // The particle cover is added only in overlay mode; -1 is MATCH_PARENT in both directions.
        if (this.overlayEnabled) {
            FrameLayout.LayoutParams particleParams = new FrameLayout.LayoutParams(-1, -1);
            this.addView(this.particleView, particleParams);
        }

        float sourceWidth = this.source.width;
        // The heart view is padded by getPad() on every side, and its margins subtract the same
        // pad so the drawn box stays aligned. For example, width 700 and pad 20 give a 740 px view
        // at source.left - 20.
        int heartWidth = MathKt.roundToInt(this.heartView.getPad() * 2.0f + sourceWidth);
        // Height comes from source.scale() times the design height, not from a stored height, so
        // the box keeps its proportions.
        float sourceHeight = this.source.scale() * 63.708f;
        int heartHeight = MathKt.roundToInt(this.heartView.getPad() * 2.0f + sourceHeight);
        FrameLayout.LayoutParams heartParams = new FrameLayout.LayoutParams(heartWidth, heartHeight);
        heartParams.leftMargin = MathKt.roundToInt(this.source.left - this.heartView.getPad());
        heartParams.topMargin = MathKt.roundToInt(this.source.top - this.heartView.getPad());
        this.addView(this.heartView, heartParams);

        float leftMarginPos = this.source.left;
        float heartLeft = this.source.scale() * 72.3999f + leftMarginPos;
        float topMarginPos = this.source.top;
        // Icon start frame: design-unit offsets and sizes, multiplied by source.scale() and
        // shifted by the source origin.
        this.heartFrom = new float[]{heartLeft, this.source.scale() * 16.8833f + topMarginPos, this.source.scale() * 49.6682f, this.source.scale() * 46.8834f};

        // A top-left pivot makes scaling grow from the same corner that the frame's left and top
        // describe.
        this.heartIcon.setPivotX(0.0F);
        this.heartIcon.setPivotY(0.0F);
        int iconWidth = MathKt.roundToInt(this.heartFrom[2]);
        int iconHeight = MathKt.roundToInt(this.heartFrom[3]);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconWidth, iconHeight);
        iconParams.leftMargin = MathKt.roundToInt(this.heartFrom[0]);
        iconParams.topMargin = MathKt.roundToInt(this.heartFrom[1]);
        this.addView(this.heartIcon, iconParams);
        // Hides the real wordmark so that only the overlay copy is visible while the animation
        // runs.
        if (this.wordmarkHolder != null) {
            View wordmark = this.wordmarkHolder.getWordmark();
            if (wordmark != null) {
                wordmark.setAlpha(0.0f);
            }
        }

        float[] targetFrame = null;
        RectF target = this.targetBounds;
        // Target frame inset on a 24-unit grid. A 48 px wide target gets left + 4.5 and a width of
        // 48 × 19.867281 / 24 ≈ 39.7.
        if (target != null) {
            targetFrame = new float[4];
            float left = target.left;
            targetFrame[0] = target.width() * 2.25F / 24.0F + left;
            float top = target.top;
            targetFrame[1] = target.height() * 2.4F / 24.0F + top;
            targetFrame[2] = target.width() * 19.867281F / 24.0F;
            targetFrame[3] = target.height() * 18.75336F / 24.0F;
        }

        this.heartTo = targetFrame;
        this.startTimeMillis = SystemClock.uptimeMillis();
        if (this.heartTo != null) {
            Context context = this.getContext();
            // An animator_duration_scale of 0 means system animations are off; the spring target
            // is then left unchanged.
            if (Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F) != 0.0F) {
                this.springAnimation.target = 1.0;
            }
        }

        // The runner starts even without a target, so finish() is always what stops it.
        this.animationRunner.start();
        if (this.overlayEnabled) {
            // In overlay mode an extra runnable is queued for the next animation frame.
            this.postOnAnimation(() -> {
                // The heart copy now covers the splash overlay, which goes.
                if (SplashOverlay.overlay != null) {
                    SplashOverlay.overlay.dismiss();
                }
            });
        }
    }
}
