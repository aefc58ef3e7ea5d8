/*
 * Shows a sheet of chapter rows under a chat panel, with a dimming scrim behind the rows, and
 * folds it away on a timer or on a tap, swipe or outside touch. attachToAnchor inserts the view
 * into the panel's root group between the panel's bottom and an anchor child, builds a header
 * card, chapter rows and an optional "more" row, and schedules the entrance and the automatic
 * fold. The float progress (visible sheet height in dp) is the shared state: springs, drags and
 * fades change it, and updateProgress turns it into scrim alpha, panel progress and a one-time
 * "shown" event. foldWithReason records the first reason and animates out, fold() then hides the
 * view and reports "folded", and dismiss() tears everything down and detaches.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.PathInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import expo.modules.eternalchat.EternalChatPanelView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

/**
 * A FrameLayout whose only direct child is the overlay, with the scrim painted by its own onDraw
 * so it sits underneath that child.
 */
public final class RibbonIntroView extends FrameLayout {
    /**
     * Static registry of WeakReferences to attached instances; attachToAnchor adds one and dismiss
     * removes it by identity, so an entry never keeps a view alive by itself.
     */
    public static final ArrayList activeInstances = new ArrayList();

    public final EternalChatPanelView panel;
    public final RibbonContent content;
    public final View backdrop;
    public final Function2<String, Map<String, Object>, Unit> eventCallback;
    /**
     * Holds folded, foldReason and shownLogged; foldReason is set once by the first
     * foldWithReason, and folded is set only by fold().
     */
    public final RibbonLifecycle lifecycle = new RibbonLifecycle();
    /**
     * Pixels per dp; progress lives in dp and is multiplied by this to compare against touch
     * coordinates, which are in pixels.
     */
    public final float density = ((float) getResources().getDisplayMetrics().density);
    public final Paint paint = new Paint();
    /**
     * Used only for the 300 ms snap-back of the rows' translation after a drag that does not fold.
     */
    public final PathInterpolator easeOutInterpolator = new PathInterpolator(0.23f, 1.0f, 0.32f, 1.0f);
    public final PathInterpolator interpolator = Easing.interpolator(Easing.EASE);
    public final SheetContainer overlay;
    public final LinearLayout rowsLayout;
    /**
     * Every row added to rowsLayout, in order: header card, one row per chapter, then the optional
     * "more" row; the entrance stagger and the fold fade both walk this list.
     */
    public final ArrayList chapterViews = new ArrayList();
    /**
     * Row animators started for the entrance or the fold, kept so foldWithReason and dismiss can
     * cancel them.
     */
    public final ArrayList animators = new ArrayList();
    /**
     * Glide targets started by loadThumbnails; dismiss clears each one.
     */
    public final ArrayList imageRequests = new ArrayList();
    /**
     * Posted 120 ms after attaching and removed by any fold or dismiss, so no entrance starts once
     * a fold has begun.
     */
    public final Runnable fadeInRunnable = () -> animateRibbonIn(this);
    /**
     * Posted 2300 ms after attaching; fires an AUTO fold unless something cancels it first.
     */
    public final Runnable autoFoldRunnable = () -> foldWithReason(FoldReason.AUTO, null);
    /**
     * Uptime at attach; feeds the "folded" event's elapsedMs and the 2300 ms check made when a
     * drag is released.
     */
    public long shownAtMillis;
    public ViewGroup anchorParent;
    public View anchorView;
    /**
     * Re-run on every global layout of the root group so the sheet follows the panel and the
     * anchor.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::layoutOverAnchor;
    /**
     * Visible height in dp: 0 is closed, maxProgress fully open; every write through PROGRESS also
     * runs updateProgress.
     */
    public float progress;
    /**
     * Progress and scrim captured when a fold starts, so the scrim can shrink in proportion to
     * progress as the sheet closes.
     */
    public float progressSnapshot;
    public float scrimSnapshot;
    /**
     * Progress when the current drag crossed the 4 dp threshold; drag moves are applied relative
     * to it.
     */
    public float dragStartProgress;
    /**
     * Scrim opacity between 0 and 1, recomputed in updateProgress and painted in onDraw.
     */
    public float scrimAlpha;
    /**
     * Alpha applied to the overlay on every updateProgress; the reduced-motion entrance starts it
     * at 0 and fades it.
     */
    public float contentAlpha = 1.0f;
    /**
     * Fully open height in dp, set in attachToAnchor to the smaller of the rows' natural height
     * and this view's height.
     */
    public float maxProgress;
    /**
     * Spring start velocity used when foldWithReason is given no velocity.
     */
    public float fallbackProgress;
    public VelocityTracker velocityTracker;
    public SpringAnimation motionSpring;
    /**
     * The most recent frame runnable posted for a fade, kept so later folds or dismiss can remove
     * it.
     */
    public Runnable frameCallback;
    /**
     * Set by dismiss; stops attachToAnchor from reattaching and makes repeated dismiss calls do
     * nothing.
     */
    public boolean dismissed;
    /**
     * Whether the last down landed inside the visible sheet; only such gestures can become drags.
     */
    public boolean touchInZone;
    public boolean dragging;
    public float touchDownY;

    /** The sheet's visible height in dp, as the spring drives it. */
    public static final FloatPropertyCompat<RibbonIntroView> PROGRESS = new FloatPropertyCompat<RibbonIntroView>("progress") {
        @Override
        public float getValue(RibbonIntroView view) {
            return view.progress;
        }

        @Override
        public void setValue(RibbonIntroView view, float value) {
            view.progress = value;
            // Every spring frame passes through here, so scrim, panel progress and the shown check
            // track the animated value.
            view.updateProgress();
        }
    };

    /**
     * Creates the vertical rows layout with 16/12/16/16 dp padding and the overlay, which receives
     * this view; only the overlay is added as a child here, filling the view.
     */
    public RibbonIntroView(Context context, EternalChatPanelView eternalChatPanelView, RibbonContent ribbonContent, View view, Function2<String, Map<String, Object>, Unit> eventCallback2) {
        super(context);
        this.panel = eternalChatPanelView;
        this.content = ribbonContent;
        this.backdrop = view;
        this.eventCallback = eventCallback2;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(DensityUtils.dp(context, 16.0d), DensityUtils.dp(context, 12.0d), DensityUtils.dp(context, 16.0d), DensityUtils.dp(context, 16.0d));
        this.rowsLayout = linearLayout;
        this.overlay = new SheetContainer(this, context);
        // A FrameLayout skips onDraw by default; without this the scrim would never be painted.
        setWillNotDraw(false);
        setClipChildren(true);
        setClipToPadding(true);
        addView(this.overlay, new FrameLayout.LayoutParams(-1, -1));
    }

    public final RibbonContent getContent() {
        return this.content;
    }

    public final RibbonLifecycle getLifecycle() {
        return this.lifecycle;
    }

    /**
     * Read fresh on every call, so whether motion is reduced is decided at each step, not once at
     * attach.
     */
    private final boolean getReduced() {
        return this.content.reducedMotion || !DensityUtils.animationsEnabled();
    }

    // One pass of a separable convolution over an RGB pixel buffer, clamping samples at the edges.
    public static final int[] blurPass(int height, int width, int radius, double[] kernel, int[] pixels, boolean horizontal) {
        // The kernel must hold 2·radius+1 weights, read at offset+radius; pixels is row-major,
        // width per row, and the output has the same shape.
        int[] result = new int[pixels.length];
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                double red = 0.0;
                double green = 0.0;
                double blue = 0.0;
                for (int offset = -radius; offset <= radius; offset++) {
                    // Only the axis of this pass moves; the other coordinate stays fixed, and
                    // running it once horizontally and once vertically gives a 2D blur.
                    int rowStart = (horizontal ? row : RangesKt.coerceIn(row + offset, 0, height - 1)) * width;
                    int sampleColumn;
                    if (horizontal) {
                        // Edge samples repeat the border pixel: with radius 2 at column 0, the
                        // columns read are 0, 0, 0, 1 and 2.
                        sampleColumn = RangesKt.coerceIn(column + offset, 0, width - 1);
                    } else {
                        sampleColumn = column;
                    }
                    int pixel = pixels[rowStart + sampleColumn];
                    double weight = kernel[offset + radius];
                    red += Color.red(pixel) * weight;
                    green += Color.green(pixel) * weight;
                    blue += Color.blue(pixel) * weight;
                }
                // Channel sums are truncated toward zero and rebuilt with Color.rgb, so output
                // pixels are always opaque whatever the input alpha was.
                result[row * width + column] = Color.rgb((int) red, (int) green, (int) blue);
            }
        }
        return result;
    }

    /**
     * Depth-first search in child order that returns the view itself if it is an EditText,
     * otherwise the first match among its descendants, or null when none exists.
     */
    public static final EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            Iterator iterator = RangesKt.until(0, group.getChildCount()).iterator();
            while (iterator.hasNext()) {
                View child = group.getChildAt(((IntIterator) iterator).nextInt());
                EditText editText = findEditText(child);
                if (editText != null) {
                    return editText;
                }
            }
        }
        return null;
    }

    /**
     * Runs from fadeInRunnable; it does nothing once a fold has begun or the view has left the
     * window.
     */
    public static void animateRibbonIn(RibbonIntroView ribbonIntroView) {
        RibbonLifecycle lifecycle = ribbonIntroView.lifecycle;
        if (!lifecycle.folded && lifecycle.foldReason == null && ribbonIntroView.isAttachedToWindow()) {
            boolean reduced = ribbonIntroView.getReduced();
            float maxProgress = ribbonIntroView.maxProgress;
            // With reduced motion the sheet jumps fully open with content hidden, and a frame
            // callback fades contentAlpha from 0 to 1 with nothing to do at the end.
            if (reduced) {
                ribbonIntroView.progress = maxProgress;
                ribbonIntroView.contentAlpha = 0.0f;
                Function0<Unit> nothing = () -> Unit.INSTANCE;
                long uptimeMillis = SystemClock.uptimeMillis();
                ribbonIntroView.postOnAnimation(ribbonIntroView.frameCallback = new FadeFrameCallback(uptimeMillis, ribbonIntroView, 0.0f, 1.0f, nothing));
                return;
            }
            // Springs from the current progress up to maxProgress with a 0.35 s period and no
            // start velocity.
            ribbonIntroView.springTo(0.35d, maxProgress, 0.0f);
            int i = 0;
            for (Object next : ribbonIntroView.chapterViews) {
                int i2 = i + 1;
                // The index can only be negative after integer overflow.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                View view = (View) next;
                ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                ofFloat.setDuration(200);
                // Each row starts 40 ms after the one before: row 0 at 40 ms, row 2 at 120 ms,
                // ending 200 ms later at 320 ms.
                ofFloat.setStartDelay(i * 40 + 40L);
                ofFloat.setInterpolator(ribbonIntroView.interpolator);
                // Each row fades in and rises the last 6 dp into place.
                ofFloat.addUpdateListener(animation -> {
                    float fraction = (float) animation.getAnimatedValue();
                    view.setAlpha(fraction);
                    view.setTranslationY((1.0f - fraction) * DensityUtils.dp(ribbonIntroView.getContext(), 6.0d));
                });
                ribbonIntroView.animators.add(ofFloat);
                ofFloat.start();
                i = i2;
            }
        }
    }

    /**
     * Final step of a fold, reached when a fold spring comes to rest at 0 or when the
     * reduced-motion fade ends; it needs a recorded reason and runs at most once.
     */
    public final void fold() {
        RibbonLifecycle lifecycle = this.lifecycle;
        if (!lifecycle.folded) {
            FoldReason foldReason = lifecycle.foldReason;
            if (foldReason != null) {
                lifecycle.folded = true;
                this.progress = 0.0f;
                this.scrimAlpha = 0.0f;
                this.panel.setRibbonIntroProgress(0.0f);
                // folded is already set, so this refresh cannot emit a late "shown" event.
                updateProgress();
                // The backdrop is shown fully at this translucent tint, then BackdropFadeCallback
                // is posted on the backdrop itself, which is why dismiss removes frameCallback
                // from the backdrop too.
                this.backdrop.setBackgroundColor(Color.argb(26, 198, 154, 82));
                this.backdrop.setAlpha(1.0f);
                long uptimeMillis = SystemClock.uptimeMillis();
                this.backdrop.postOnAnimation(this.frameCallback = new BackdropFadeCallback(uptimeMillis, this));
                Pair[] pairArr = new Pair[2];
                pairArr[0] = new Pair("reason", foldReason.wireName);
                pairArr[1] = new Pair("elapsedMs", Long.valueOf(SystemClock.uptimeMillis() - this.shownAtMillis));
                Map map = MapsKt.mapOf(pairArr);
                this.eventCallback.invoke("folded", map);
                // A MORE fold also sends a "map" event with an empty map, after "folded".
                if (foldReason == FoldReason.MORE) {
                    this.eventCallback.invoke("map", MapsKt.emptyMap());
                }
                // 8 is View.GONE; the view stays in the tree until dismiss removes it.
                setVisibility(8);
            }
        }
    }

    /**
     * Turns progress into scrim alpha and panel progress, then emits "shown" the first time the
     * sheet is visibly open.
     */
    public final void updateProgress() {
        float f2;
        this.overlay.setAlpha(this.contentAlpha);
        RibbonLifecycle lifecycle = this.lifecycle;
        // Reduced motion scales the scrim with content alpha, reaching 0.35 at alpha 1.
        if (getReduced()) {
            f2 = this.contentAlpha * 0.35f;
        } else if (lifecycle.foldReason != null) {
            // While folding, the scrim shrinks in step with progress: a fold from 200 dp at 0.35
            // scrim gives 0.175 at 100 dp; the 0.001 floor avoids dividing by zero when the fold
            // starts from a closed sheet.
            f2 = this.scrimSnapshot * RangesKt.coerceIn(this.progress / Math.max(0.001f, this.progressSnapshot), 0.0f, 1.0f);
        } else {
            // Normally the scrim ramps over the first 48 dp, e.g. 24 dp gives 0.5 × 0.35 = 0.175,
            // and stays at 0.35 above 48 dp.
            f2 = RangesKt.coerceIn(this.progress / 48.0f, 0.0f, 1.0f) * 0.35f;
        }
        this.scrimAlpha = f2;
        // The floor of 1 keeps this finite before maxProgress has been measured, when it is still
        // 0.
        float clamp = RangesKt.coerceIn(this.progress / Math.max(1.0f, this.maxProgress), 0.0f, 1.0f);
        this.panel.setRibbonIntroProgress(clamp);
        this.overlay.invalidate();
        invalidate();
        // Logged once: progress past 0.2 dp, content not fully transparent and not folded; the
        // event carries the motion mode and chapterTotal, and the footer announcement is read out.
        if (this.progress > 0.2f && this.contentAlpha > 0.001f && !lifecycle.shownLogged && !lifecycle.folded) {
            lifecycle.shownLogged = true;
            String str3 = getReduced() ? "reduced" : "full";
            Pair[] pairArr = new Pair[2];
            pairArr[0] = new Pair("motionMode", str3);
            Integer chapterTotal = this.content.chapterTotal;
            pairArr[1] = new Pair("chapterTotal", chapterTotal);
            this.eventCallback.invoke("shown", MapsKt.mapOf(pairArr));
            announceForAccessibility(this.content.footer.announcement);
        }
    }

    /**
     * Starts a fold with an optional release velocity in dp/s; after the fold is finished it is
     * ignored, and while one is running a second call restarts the animation but keeps the first
     * reason.
     */
    public final void foldWithReason(FoldReason foldReason, Float f) {
        RibbonLifecycle lifecycle = this.lifecycle;
        boolean folded = lifecycle.folded;
        if (folded) {
            return;
        }
        if (!folded && lifecycle.foldReason == null) {
            lifecycle.foldReason = foldReason;
        }
        // Stops any pending entrance or auto-fold and every running motion, so nothing else writes
        // progress or row alpha during the fold.
        removeCallbacks(this.fadeInRunnable);
        removeCallbacks(this.autoFoldRunnable);
        this.dragging = false;
        SpringAnimation motionAnimator = this.motionSpring;
        if (motionAnimator != null) {
            motionAnimator.cancel();
        }
        Iterator it = this.animators.iterator();
        while (it.hasNext()) {
            ((ValueAnimator) it.next()).cancel();
        }
        this.animators.clear();
        Runnable runnable = this.frameCallback;
        if (runnable != null) {
            removeCallbacks(runnable);
        }
        // Snapshots feed the proportional scrim in updateProgress until fold() completes.
        this.progressSnapshot = this.progress;
        this.scrimSnapshot = this.scrimAlpha;
        if (getReduced()) {
            // In reduced motion the content fades from its current alpha to 0 and fold() runs when
            // the fade ends; no spring is used.
            Function0<Unit> onDone = () -> {
                fold();
                return Unit.INSTANCE;
            };
            float f2 = this.contentAlpha;
            long uptimeMillis = SystemClock.uptimeMillis();
            postOnAnimation(this.frameCallback = new FadeFrameCallback(uptimeMillis, this, f2, 0.0f, onDone));
            return;
        }
        // Each row's current alpha is captured so rows caught mid-entrance fade from where they
        // were: a row at 0.6 is at 0.3 halfway through the 150 ms.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.chapterViews, 10));
        Iterator it2 = this.chapterViews.iterator();
        while (it2.hasNext()) {
            arrayList.add(Float.valueOf(((View) it2.next()).getAlpha()));
        }
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        ofFloat.setDuration(150);
        ofFloat.setInterpolator(this.interpolator);
        // The rows fade out together, each from the alpha it had.
        ofFloat.addUpdateListener(animation -> {
            float remaining = 1.0f - (float) animation.getAnimatedValue();
            for (int row = 0; row < this.chapterViews.size(); row++) {
                ((View) this.chapterViews.get(row)).setAlpha(((Float) arrayList.get(row)) * remaining);
            }
        });
        this.animators.add(ofFloat);
        ofFloat.start();
        // The spring targets 0 with a 0.3 s period; its end listener calls fold(). A swipe passes
        // its release velocity, negative when moving up.
        springTo(0.3d, 0.0f, f != null ? f.floatValue() : this.fallbackProgress);
    }

    /**
     * Replaces any running spring with a critically damped one that moves progress from its
     * current value to the target f, with period d seconds and start velocity f2 in dp/s.
     */
    public final void springTo(double d, float f, float f2) {
        SpringAnimation motionAnimator = this.motionSpring;
        if (motionAnimator != null) {
            motionAnimator.cancel();
        }
        SpringAnimation motionAnimator2 = new SpringAnimation(this, PROGRESS);
        SpringForce springSpec = new SpringForce(f);
        springSpec.setDampingRatio(1.0f);
        // Stiffness is (2π/period)²: 0.35 s gives about 17.95² ≈ 322, 0.3 s gives about 20.94² ≈
        // 439.
        double f4 = 6.283185307179586d / d;
        springSpec.setStiffness((float) (f4 * f4));
        motionAnimator2.setSpring(springSpec);
        motionAnimator2.setStartValue(this.progress);
        // Progress never goes below a closed sheet.
        motionAnimator2.setMinValue(0.0f);
        motionAnimator2.setStartVelocity(f2);
        // The spring treats changes under 0.04 dp as invisible when deciding it has settled.
        motionAnimator2.setMinimumVisibleChange(0.04f);
        // A fold's spring ends by folding the ribbon; the entrance spring just rests.
        motionAnimator2.addEndListener((animation, canceled, value, velocity) -> {
            // Only a spring that ends on its own at 0 with a fold reason set finishes the fold;
            // cancelled springs and entrance springs do not.
            if (!canceled && f == 0.0f && this.lifecycle.foldReason != null) {
                fold();
            }
        });
        this.motionSpring = motionAnimator2;
        motionAnimator2.start();
    }

    /**
     * Does nothing if dismissed, already parented, folded, if the panel is detached or has zero
     * width, or if no root group or anchor child is found.
     */
    public final void attachToAnchor() {
        if (!this.dismissed && getParent() == null && !this.lifecycle.folded) {
            View view = this.panel;
            if (view.isAttachedToWindow() && view.getWidth() > 0) {
                ViewGroup findRootGroup = ViewTreeUtils.findRootGroup(view);
                if (findRootGroup != null) {
                    View findAnchorChild = ViewTreeUtils.findAnchorChild(findRootGroup);
                    if (findAnchorChild != null) {
                        this.anchorParent = findRootGroup;
                        this.anchorView = findAnchorChild;
                        int width = view.getWidth();
                        int height = findRootGroup.getHeight();
                        // Inserted at the panel's width and the root's height, then
                        // layoutOverAnchor moves and resizes it so getWidth and getHeight are
                        // valid for the measuring below.
                        findRootGroup.addView(this, new ViewGroup.LayoutParams(width, height));
                        layoutOverAnchor();
                        int rgb = Color.rgb(240, 240, 240);
                        RibbonHeader header = this.content.header;
                        String title = header.title;
                        String eyebrow = header.eyebrow;
                        ArrayList chapters = this.content.chapters;
                        RibbonFooter footer = this.content.footer;
                        String moreLabel = footer.moreLabel;
                        Context context = getContext();
                        LinearLayout cardView = new LinearLayout(context);
                        cardView.setOrientation(0);
                        cardView.setMinimumHeight(DensityUtils.dp(cardView.getContext(), 112.0d));
                        cardView.setGravity(48);
                        cardView.setFocusable(true);
                        String subtitle = header.subtitle;
                        // Read as eyebrow, title and subtitle joined by ". ", with the subtitle
                        // left empty when null.
                        cardView.setContentDescription(eyebrow + ". " + title + ". " + (subtitle == null ? "" : subtitle));
                        cardView.setTag(com.facebook.react.R.id.react_test_id, "scene-chapter-ribbon-intro-card");
                        DensityUtils.addPressEffect(cardView, 0.8f);
                        // Tapping the header card folds with TAP.
                        cardView.setOnClickListener(card -> foldWithReason(FoldReason.TAP, null));
                        // 80 dp wide thumbnail card with match-parent height and a 12 dp corner
                        // radius.
                        FrameLayout createCard = createCard(80, -1, 12.0f);
                        ImageView imageView = new ImageView(getContext());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        createCard.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
                        TextView placeholder = createText$default(this, header.imageLabel, 22.0f, 28.0f, ChatColors.white(0.4d), 32);
                        placeholder.setGravity(17);
                        createCard.addView(placeholder, new FrameLayout.LayoutParams(-1, -1));
                        cardView.addView(createCard);
                        LinearLayout linearLayout = new LinearLayout(getContext());
                        linearLayout.setOrientation(1);
                        int rgb2 = Color.rgb(198, 154, 82);
                        linearLayout.addView(createText$default(this, eyebrow, 12.0f, 16.0f, rgb2, 32));
                        linearLayout.addView(createText(17.0f, 22.0f, rgb, 2, title, "semibold"));
                        // The hint and the subtitle are added only when the subtitle is non-empty;
                        // the hint goes first with a 6 dp top margin.
                        if (subtitle != null && subtitle.length() != 0) {
                            ExactLineHeightTextView hintView = createText$default(this, footer.hint, 12.0f, 16.0f, ChatColors.white(0.6d), 48);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                            layoutParams.topMargin = DensityUtils.dp(getContext(), 6.0d);
                            linearLayout.addView(hintView, layoutParams);
                            linearLayout.addView(createText$default(this, header.subtitle, 14.0f, 19.0f, Color.argb(217, 240, 240, 240), 16));
                        }
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                        layoutParams2.leftMargin = DensityUtils.dp(getContext(), 12.0d);
                        cardView.addView(linearLayout, layoutParams2);
                        this.rowsLayout.addView(cardView, new LinearLayout.LayoutParams(-1, -2));
                        this.chapterViews.add(cardView);
                        // The header image loads on its own; the runnable hides the placeholder
                        // label when ImageLoadTarget runs it.
                        loadThumbnails(header.imageUrl, CollectionsKt.listOf(imageView), false, () -> placeholder.setVisibility(8));
                        ArrayList arrayList = new ArrayList();
                        int i = 0;
                        // Each chapter becomes a 56 dp row holding a 40×56 dp thumbnail with a
                        // centred 14 dp lock icon and two text lines; the first row gets a 12 dp
                        // top margin, the others 8 dp.
                        for (Object next : chapters) {
                            int i2 = i + 1;
                            if (i < 0) {
                                CollectionsKt.throwIndexOverflow();
                            }
                            ChapterItem chapterItem = (ChapterItem) next;
                            LinearLayout linearLayout3 = new LinearLayout(getContext());
                            linearLayout3.setOrientation(0);
                            linearLayout3.setGravity(16);
                            linearLayout3.setContentDescription(chapterItem.description);
                            // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, so the row's description is
                            // announced as one item.
                            linearLayout3.setImportantForAccessibility(1);
                            FrameLayout createCard2 = createCard(40, DensityUtils.dp(getContext(), 56.0d), 8.0f);
                            ImageView imageView3 = new ImageView(getContext());
                            imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            arrayList.add(imageView3);
                            createCard2.addView(imageView3, new FrameLayout.LayoutParams(-1, -1));
                            IconView iconView = new IconView(Objects.requireNonNull(getContext()));
                            iconView.setIcon("lock");
                            iconView.setColor(ChatColors.white(0.7d));
                            int dp = DensityUtils.dp(getContext(), 14.0d);
                            int dp2 = DensityUtils.dp(getContext(), 14.0d);
                            createCard2.addView(iconView, new FrameLayout.LayoutParams(dp, dp2, 17));
                            linearLayout3.addView(createCard2);
                            LinearLayout linearLayout4 = new LinearLayout(getContext());
                            linearLayout4.setOrientation(1);
                            linearLayout4.addView(createText$default(this, chapterItem.title, 12.0f, 16.0f, ChatColors.white(0.4d), 48));
                            linearLayout4.addView(createText$default(this, chapterItem.subtitle, 15.0f, 20.0f, Color.argb(204, 240, 240, 240), 48));
                            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                            layoutParams3.leftMargin = DensityUtils.dp(getContext(), 12.0d);
                            linearLayout3.addView(linearLayout4, layoutParams3);
                            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, DensityUtils.dp(getContext(), 56.0d));
                            layoutParams4.topMargin = DensityUtils.dp(getContext(), (double) (i == 0 ? 12 : 8));
                            this.rowsLayout.addView(linearLayout3, layoutParams4);
                            this.chapterViews.add(linearLayout3);
                            i = i2;
                        }
                        ChapterItem chapterItem2 = (ChapterItem) CollectionsKt.firstOrNull((List) chapters);
                        // Every chapter thumbnail shares one request for the first chapter's image
                        // URL; nothing loads when there are no chapters.
                        loadThumbnails(chapterItem2 != null ? chapterItem2.imageUrl : null, arrayList, true, null);
                        // The "more" row appears only when some chapters are hidden and
                        // chapterTotal is above 3; tapping it folds with MORE, which also sends
                        // the "map" event.
                        if (this.content.hiddenCount > 0 && this.content.chapterTotal > 3) {
                            LinearLayout linearLayout5 = new LinearLayout(getContext());
                            linearLayout5.setOrientation(0);
                            linearLayout5.setGravity(16);
                            linearLayout5.setFocusable(true);
                            linearLayout5.setContentDescription(moreLabel);
                            linearLayout5.setTag(com.facebook.react.R.id.react_test_id, "scene-chapter-ribbon-intro-more");
                            DensityUtils.addPressEffect(linearLayout5, 0.8f);
                            linearLayout5.setOnClickListener(more -> foldWithReason(FoldReason.MORE, null));
                            linearLayout5.addView(createText$default(this, moreLabel, 14.0f, 18.0f, ChatColors.white(0.6d), 48), new LinearLayout.LayoutParams(0, -2, 1.0f));
                            IconView iconView2 = new IconView(Objects.requireNonNull(getContext()));
                            iconView2.setIcon("right");
                            iconView2.setColor(ChatColors.white(0.4d));
                            int dp3 = DensityUtils.dp(getContext(), 16.0d);
                            int dp4 = DensityUtils.dp(getContext(), 16.0d);
                            linearLayout5.addView(iconView2, new LinearLayout.LayoutParams(dp3, dp4));
                            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, DensityUtils.dp(getContext(), 44.0d));
                            layoutParams5.topMargin = DensityUtils.dp(getContext(), 8.0d);
                            this.rowsLayout.addView(linearLayout5, layoutParams5);
                            this.chapterViews.add(linearLayout5);
                        }
                        // Exact width with unspecified height gives the rows' natural height, e.g.
                        // 600 px at density 3 is 200 dp, capped by a 450 px view (150 dp) to
                        // maxProgress 150.
                        this.rowsLayout.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                        this.maxProgress = Math.min(((float) this.rowsLayout.getMeasuredHeight()) / this.density, ((float) getHeight()) / this.density);
                        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(getWidth(), 1073741824);
                        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(getHeight(), 1073741824);
                        SheetContainer sheetContainer = this.overlay;
                        // The overlay is measured and laid out now so it has a size before the
                        // next layout pass.
                        sheetContainer.measure(makeMeasureSpec, makeMeasureSpec2);
                        sheetContainer.layout(0, 0, getWidth(), getHeight());
                        Iterator it = this.chapterViews.iterator();
                        while (it.hasNext()) {
                            View view4 = (View) it.next();
                            // Without reduced motion, rows start invisible and 6 dp low so the
                            // staggered entrance can bring them in.
                            view4.setAlpha(getReduced() ? 1.0f : 0.0f);
                            float f = 0.0f;
                            if (!getReduced()) {
                                f = DensityUtils.dp(getContext(), 6.0d);
                            }
                            view4.setTranslationY(f);
                        }
                        // Timing starts here; the entrance follows 120 ms later and the automatic
                        // fold at 2300 ms.
                        this.shownAtMillis = SystemClock.uptimeMillis();
                        findRootGroup.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
                        activeInstances.add(new WeakReference(this));
                        postDelayed(this.fadeInRunnable, 120);
                        postDelayed(this.autoFoldRunnable, 2300);
                    }
                }
            }
        }
    }

    /**
     * Starts one Glide bitmap request into a single ImageLoadTarget shared by all given image
     * views; skipped when the URL is null or the list is empty, and tracked so dismiss can clear
     * it.
     */
    public final void loadThumbnails(String str, List list, boolean z, Runnable callback) {
        if (str != null && !list.isEmpty()) {
            ImageLoadTarget imageLoadTarget = new ImageLoadTarget(this, z, list, callback);
            this.imageRequests.add(imageLoadTarget);
            RequestBuilder load = Glide.with(getContext()).asBitmap().load(PlaybackUrlResolver.normalizeUrl(str, true));
            // The sheet draws in a software layer, which can't draw hardware bitmaps.
            RequestBuilder builder = (RequestBuilder) load.set(Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE)
                    .override(DensityUtils.dp(getContext(), 80.0d), DensityUtils.dp(getContext(), 140.0d));
            builder.into(imageLoadTarget);
        }
    }

    /**
     * One-time teardown: cancels timers, frame callbacks, springs, animators, velocity tracking
     * and image loads, resets panel progress and backdrop alpha, and removes the view from its
     * parent without sending any event.
     */
    public final void dismiss() {
        if (!this.dismissed) {
            this.dismissed = true;
            removeCallbacks(this.fadeInRunnable);
            removeCallbacks(this.autoFoldRunnable);
            Runnable runnable = this.frameCallback;
            if (runnable != null) {
                removeCallbacks(runnable);
                this.backdrop.removeCallbacks(runnable);
            }
            this.frameCallback = null;
            SpringAnimation motionAnimator = this.motionSpring;
            if (motionAnimator != null) {
                motionAnimator.cancel();
            }
            this.motionSpring = null;
            Iterator it = this.animators.iterator();
            while (it.hasNext()) {
                ((ValueAnimator) it.next()).cancel();
            }
            this.animators.clear();
            this.rowsLayout.animate().cancel();
            VelocityTracker velocityTracker2 = this.velocityTracker;
            if (velocityTracker2 != null) {
                velocityTracker2.recycle();
            }
            this.velocityTracker = null;
            for (ImageLoadTarget request : (ArrayList<ImageLoadTarget>) this.imageRequests) {
                Glide.with(getContext()).clear(request);
            }
            this.imageRequests.clear();
            ViewGroup viewGroup = this.anchorParent;
            if (viewGroup != null) {
                ViewTreeObserver viewTreeObserver = viewGroup.getViewTreeObserver();
                // Removing a listener from an observer that is no longer alive throws
                // IllegalStateException, so only a live observer is touched.
                if (viewTreeObserver != null) {
                    ViewTreeObserver viewTreeObserver2 = viewTreeObserver.isAlive() ? viewTreeObserver : null;
                    if (viewTreeObserver2 != null) {
                        viewTreeObserver2.removeOnGlobalLayoutListener(this.layoutListener);
                    }
                }
            }
            CollectionsKt.removeAll((List<Object>) activeInstances, reference -> ((WeakReference) reference).get() == this);
            this.panel.setRibbonIntroProgress(0.0f);
            this.backdrop.setAlpha(0.0f);
            ViewParent parent = getParent();
            ViewGroup viewGroup2 = null;
            if (parent instanceof ViewGroup) {
                viewGroup2 = (ViewGroup) parent;
            }
            if (viewGroup2 != null) {
                viewGroup2.removeView(this);
            }
        }
    }

    /**
     * Places the sheet in the root group's coordinates from window positions: left aligned with
     * the panel, top at the panel's bottom, bottom at the anchor's top, at least 1 px tall.
     */
    public final void layoutOverAnchor() {
        ViewGroup viewGroup = this.anchorParent;
        if (viewGroup != null) {
            View view = this.anchorView;
            if (view != null) {
                int[] iArr = new int[2];
                int[] iArr2 = new int[2];
                int[] iArr3 = new int[2];
                viewGroup.getLocationInWindow(iArr);
                View view2 = this.panel;
                view2.getLocationInWindow(iArr2);
                view.getLocationInWindow(iArr3);
                int i = iArr2[0] - iArr[0];
                int i2 = iArr2[1] - iArr[1];
                int height = view2.getHeight() + i2;
                // Example: root at window y 0, panel at y 100 and 200 px tall puts the top at 300;
                // an anchor at y 900 gives a height of 600.
                int max = Math.max(1, (iArr3[1] - iArr[1]) - height);
                // Runs from a global-layout listener, so it lays out only when position or size
                // changed, which keeps it from asking for layout again and again.
                if (getLeft() != i || getTop() != height || getWidth() != view2.getWidth() || getHeight() != max) {
                    measure(View.MeasureSpec.makeMeasureSpec(view2.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(max, 1073741824));
                    layout(i, height, view2.getWidth() + i, height + max);
                }
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (!this.lifecycle.folded) {
            int actionMasked = motionEvent.getActionMasked();
            if (actionMasked != 0) {
                if (actionMasked != 1) {
                    if (actionMasked == 2) {
                        VelocityTracker velocityTracker3 = this.velocityTracker;
                        if (velocityTracker3 != null) {
                            velocityTracker3.addMovement(motionEvent);
                        }
                        if (this.touchInZone) {
                            // A move of at least 4 dp from the down position inside the sheet
                            // starts a drag and steals the gesture from children.
                            float abs = Math.abs(motionEvent.getY() - this.touchDownY);
                            if (abs >= DensityUtils.dp(getContext(), 4.0d)) {
                                if (!this.dragging) {
                                    this.dragStartProgress = this.progress;
                                    SpringAnimation motionAnimator = this.motionSpring;
                                    if (motionAnimator != null) {
                                        motionAnimator.cancel();
                                    }
                                    this.dragging = true;
                                }
                                return true;
                            }
                        }
                        return false;
                    }
                    if (actionMasked != 3) {
                        return false;
                    }
                }
                VelocityTracker velocityTracker2 = this.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.recycle();
                }
                this.velocityTracker = null;
                return false;
            }
            VelocityTracker velocityTracker4 = this.velocityTracker;
            if (velocityTracker4 != null) {
                velocityTracker4.recycle();
            }
            VelocityTracker velocityTracker5 = VelocityTracker.obtain();
            velocityTracker5.addMovement(motionEvent);
            this.velocityTracker = velocityTracker5;
            this.touchDownY = motionEvent.getY();
            // The sheet covers the top progress dp of the view, so a down below progress·density
            // is outside it and folds with OUTSIDE, consuming the touch.
            boolean z = motionEvent.getY() <= this.progress * this.density;
            this.touchInZone = z;
            this.dragging = false;
            if (!z) {
                foldWithReason(FoldReason.OUTSIDE, null);
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.dragging && motionEvent.getActionMasked() == 2 && this.touchInZone) {
            float abs = Math.abs(motionEvent.getY() - this.touchDownY);
            if (abs >= DensityUtils.dp(getContext(), 4.0d)) {
                this.dragStartProgress = this.progress;
                SpringAnimation motionAnimator = this.motionSpring;
                if (motionAnimator != null) {
                    motionAnimator.cancel();
                }
                this.dragging = true;
            }
        }
        if (!this.dragging) {
            return true;
        }
        VelocityTracker velocityTracker2 = this.velocityTracker;
        if (velocityTracker2 != null) {
            velocityTracker2.addMovement(motionEvent);
        }
        float y = motionEvent.getY() - this.touchDownY;
        float f = this.density;
        // Drag distance in dp, negative when moving up.
        float f2 = y / f;
        int actionMasked = motionEvent.getActionMasked();
        View view = this.rowsLayout;
        if (actionMasked != 1) {
            if (actionMasked == 2) {
                if (!getReduced()) {
                    // Upward drags lower progress from its value at drag start, clamped to [0,
                    // maxProgress]; downward drags never raise it.
                    this.progress = RangesKt.coerceIn(Math.min(0.0f, f2) + this.dragStartProgress, 0.0f, this.maxProgress);
                }
                float f3 = 0.0f;
                if (!getReduced()) {
                    // Rubber-band resistance when pulling the sheet downward.
                    double pull = Math.max(0.0f, f2);
                    double limit = this.maxProgress;
                    f3 = (float) ((pull < 0.0d ? 0.0d : pull) * 0.55d * (limit < 1.0d ? 1.0d : limit)
                            / ((pull < 0.0d ? 0.0d : pull) * 0.55d + (limit < 1.0d ? 1.0d : limit)) * f);
                }
                view.setTranslationY(f3);
                updateProgress();
                return true;
            }
            if (actionMasked != 3) {
                return true;
            }
        }
        VelocityTracker velocityTracker3 = this.velocityTracker;
        if (velocityTracker3 != null) {
            velocityTracker3.computeCurrentVelocity(1000);
        }
        VelocityTracker velocityTracker4 = this.velocityTracker;
        // Velocity is taken per second and divided by density, giving dp/s.
        float yVelocity = (velocityTracker4 != null ? velocityTracker4.getYVelocity() : 0.0f) / f;
        VelocityTracker velocityTracker5 = this.velocityTracker;
        if (velocityTracker5 != null) {
            velocityTracker5.recycle();
        }
        this.velocityTracker = null;
        this.dragging = false;
        // Only a real lift, not a cancel, can swipe-fold: 4 dp or more upward, or at least 120
        // dp/s upward.
        if (motionEvent.getActionMasked() == 1 && (f2 <= -4.0f || yVelocity <= -120.0f)) {
            foldWithReason(FoldReason.SWIPE, Float.valueOf(yVelocity));
            return true;
        }
        RibbonLifecycle ribbonLifecycle = this.lifecycle;
        // A drag released after a fold started, or after 2300 ms, continues that fold or folds
        // with AUTO, passing the release velocity on.
        if (ribbonLifecycle.foldReason != null || SystemClock.uptimeMillis() - this.shownAtMillis >= 2300) {
            FoldReason foldReason = ribbonLifecycle.foldReason;
            foldWithReason(foldReason == null ? FoldReason.AUTO : foldReason, Float.valueOf(yVelocity));
            return true;
        }
        // Otherwise the rows settle back over 300 ms and, without reduced motion, the sheet
        // springs open again from the release velocity.
        view.animate().translationY(0.0f).setDuration(300).setInterpolator(this.easeOutInterpolator).start();
        if (!getReduced()) {
            springTo(0.35d, this.maxProgress, yVelocity);
        }
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Fills the whole view with black at scrimAlpha, e.g. 0.35 gives alpha 89, drawn before
        // the children so it sits beneath them.
        this.paint.setColor(Color.argb((int) (this.scrimAlpha * 255.0f), 0, 0, 0));
        canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.paint);
    }

    /**
     * Bit 32 selects one line (otherwise three) and bit 16 selects regular weight (otherwise
     * semibold): 32 is one semibold line, 48 one regular line, and 16 three regular lines.
     */
    public static ExactLineHeightTextView createText$default(RibbonIntroView ribbonIntroView, String str, float f, float f2, int i, int i3) {
        return ribbonIntroView.createText(f, f2, i, (i3 & 32) != 0 ? 1 : 3, str, (i3 & 16) != 0 ? "regular" : "semibold");
    }

    /**
     * Builds a text view with size f, line height f2, color i and weight str2, limited to i2 lines
     * with an end ellipsis and no hyphenation.
     */
    public final ExactLineHeightTextView createText(float f, float f2, int i, int i2, String str, String str2) {
        ExactLineHeightTextView exactLineHeightTextView = new ExactLineHeightTextView(Objects.requireNonNull(getContext()));
        exactLineHeightTextView.maximumFontScale = Float.MAX_VALUE;
        ExactLineHeightTextView.configureWithDefaults(exactLineHeightTextView, f, f2, str2, i, 16);
        exactLineHeightTextView.setText(str);
        exactLineHeightTextView.setMaxLines(i2);
        exactLineHeightTextView.setEllipsize(TextUtils.TruncateAt.END);
        exactLineHeightTextView.setHyphenationFrequency(0);
        return exactLineHeightTextView;
    }

    /**
     * Card i dp wide and i2 px tall (callers pass -1 for match-parent or a value already converted
     * from dp), with a rounded dark background of radius f that the outline clipping applies to
     * children as well.
     */
    public final FrameLayout createCard(int i, int i2, float f) {
        Context context = getContext();
        FrameLayout frameLayout = new FrameLayout(context);
        Context context2 = frameLayout.getContext();
        frameLayout.setBackground(DensityUtils.roundedBackground(context2, Color.rgb(26, 26, 28), f, null, 12));
        frameLayout.setClipToOutline(true);
        Context context3 = frameLayout.getContext();
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp(context3, (double) i), i2));
        return frameLayout;
    }
}
