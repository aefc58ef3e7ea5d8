/*
 * A horizontal pill row whose measured width springs toward a target built from a title width and
 * the subtitle text, capped by maximumWidth and the parent's width spec. While episodeInfo is
 * active and the row is foreground, enabled, focused, visible and sized, with motion not reduced,
 * a looping animator moves a bright dash around a rounded outline drawn in dispatchDraw.
 * refreshAnimations reconciles all these conditions and is called from the lifecycle callbacks,
 * setForeground and changes to the system animator duration scale. A pending announcement is
 * spoken once and may add a short scale pulse. Touches that start on episodeTarget are forwarded
 * straight to it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;

import kotlin.ranges.RangesKt;

public final class EpisodeGlowRow extends LinearLayout {
    /**
     * Spring property over animatedWidth; each set requests layout so onMeasure picks up the new
     * value and the row resizes frame by frame.
     */
    public static final FloatPropertyCompat<EpisodeGlowRow> widthProperty = new FloatPropertyCompat<EpisodeGlowRow>("width") {
        @Override
        public float getValue(EpisodeGlowRow row) {
            return row.animatedWidth;
        }

        @Override
        public void setValue(EpisodeGlowRow row, float value) {
            row.animatedWidth = value;
            row.requestLayout();
        }
    };
    public ValueAnimator announceAnimator;
    /**
     * Consumed once by refreshAnimations and cleared whenever the row leaves the foreground, is
     * disabled, loses episodeInfo, window focus or window visibility, or detaches.
     */
    public boolean announcePending;
    public String descriptionText;
    public ValueAnimator glowAnimator;
    public final ImageView glyph;
    /**
     * Space in pixels (42dp by default) placed between the start padding and the content width in
     * onMeasure.
     */
    public int identityLeadingWidth;
    public String labelText;
    /**
     * The width cap from the previous onMeasure; when it changes, the width spring is cancelled so
     * the row snaps instead of animating.
     */
    public int lastMeasureLimit;
    /**
     * Target width from the last measure, while animatedWidth holds the spring's current value.
     */
    public int lastWidth;
    public int maximumWidth;
    public final ExactLineHeightTextView subtitle;
    public final LinearLayout subtitleRow;
    public int titleWidth;
    public SpringAnimation widthAnimation;
    public float animatedWidth;
    public boolean foreground = true;
    /**
     * episodeTarget is the chip that may receive forwarded touches; touchTarget is the one
     * captured on ACTION_DOWN for the rest of that gesture.
     */
    public FlingEpisodesChip episodeTarget;
    public FlingEpisodesChip touchTarget;
    public EpisodeInfo episodeInfo;
    public String accessibilityText = "";
    /**
     * Starting at -350 makes uptimeMillis minus this at least 350 from the start, so the first
     * pulse is never throttled.
     */
    public long lastAnnounceTime = -350;
    /**
     * Fraction from 0 to 1 of the outline length at which the glowing dash begins.
     */
    public float dashOffset;
    /**
     * outlinePath is rebuilt in onSizeChanged, pathMeasure measures it as a closed contour, and
     * segmentPath is scratch space reused by drawSegment.
     */
    public final Path outlinePath = new Path();
    public final PathMeasure pathMeasure = new PathMeasure();
    public final Path segmentPath = new Path();
    public final Paint strokePaint;
    public final PathInterpolator interpolator = new PathInterpolator(0.4F, 0, 0.2F, 1);
    public final ContentObserver settingsObserver;
    // The room and session the glow was started for, and the last tap that pulsed it.
    public String mediaRoomKey;
    public String sessionKey;
    public String lastTapId = "";

    public EpisodeGlowRow(Context context) {
        super(context);
        final ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        img.setColorFilter(Color.rgb(216, 204, 255));
        img.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.glyph = img;
        final ExactLineHeightTextView txt = new ExactLineHeightTextView(context);
        txt.maximumFontScale = Float.MAX_VALUE;
        txt.setMaxLines(1);
        txt.setEllipsize(TextUtils.TruncateAt.END);
        this.subtitle = txt;
        LinearLayout lay = new LinearLayout(context);
        lay.setOrientation(LinearLayout.HORIZONTAL);
        lay.setGravity(Gravity.CENTER_VERTICAL);
        lay.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        lay.setClipChildren(false);
        // A 13dp square glyph plus a 4dp gap; onMeasure adds the same 13dp plus 4dp, so the two
        // must change together.
        LayoutParams param = new LayoutParams(DensityUtils.dp(context, 13), DensityUtils.dp(context, 13));
        param.rightMargin = (DensityUtils.dp(context, 4));
        lay.addView(img, param);
        lay.addView(txt, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        this.subtitleRow = lay;
        maximumWidth = Integer.MAX_VALUE;
        identityLeadingWidth = DensityUtils.dp(context, 42);
        descriptionText = "";
        lastMeasureLimit = LayoutParams.MATCH_PARENT;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Bound to the main looper so refreshAnimations runs on the UI thread when the animator
        // duration scale changes.
        settingsObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                refreshAnimations();
            }
        };
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClipChildren(true);
        setClipToPadding(false);
        setPadding(DensityUtils.dp(context, 5), DensityUtils.dp(context, 5), DensityUtils.dp(context, 14), DensityUtils.dp(context, 5));
    }

    public final boolean isGlowActive() {
        // The nonzero size check keeps the dash from running on an empty outline whose measured
        // length is zero.
        if (episodeInfo == null || !(episodeInfo.active && foreground && isEnabled() && isAttachedToWindow() && hasWindowFocus() && getWindowVisibility() == View.VISIBLE && getWidth() > 0 && getHeight() > 0)) return false;
        return !AnimationUtil.isReducedMotion(getContext());
    }

    public final void stopAnimators() {
        // Listeners are removed before cancel so the pulse's onAnimationEnd does not fire during
        // teardown; scale, glyph alpha and dash offset are then reset directly below.
        ValueAnimator valueanimator = glowAnimator;
        if (valueanimator != null) valueanimator.removeAllUpdateListeners();

        valueanimator = glowAnimator;
        if (valueanimator != null) valueanimator.cancel();

        glowAnimator = null;
        Animator animator = announceAnimator;
        if (animator != null) animator.removeAllListeners();

        valueanimator = announceAnimator;
        if (valueanimator != null) valueanimator.removeAllUpdateListeners();

        valueanimator = announceAnimator;
        if (valueanimator != null) valueanimator.cancel();

        announceAnimator = null;
        dashOffset = 0;
        glyph.setAlpha(1);
        setScaleX(1);
        setScaleY(1);
    }

    public final void cancelWidthAnimation() {
        SpringAnimation animation = widthAnimation;
        if (animation != null) animation.cancel();

        widthAnimation = null;
        // Snaps to the latest target so the next measure uses the final width at once.
        animatedWidth = lastWidth;
    }

    /**
     * Draws a stretch of the outline starting at dashOffset of its length and covering
     * widthFraction of it, wrapping past the end back to 0. For example, with length 200, offset
     * 0.9 and fraction 0.18, start is 180 and end 216, so 180 to 200 and then 0 to 16 are both
     * added to segmentPath.
     */
    public final void drawSegment(Canvas canvas, float widthFraction) {
        float f = dashOffset;
        float start = pathMeasure.getLength() * f;
        float end = start + pathMeasure.getLength() * widthFraction;
        segmentPath.reset();
        pathMeasure.getSegment(start, Math.min(end, pathMeasure.getLength()), segmentPath, true);
        if (end > pathMeasure.getLength()) {
            pathMeasure.getSegment(0, end - pathMeasure.getLength(), segmentPath, true);
        }
        canvas.drawPath(segmentPath, strokePaint);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The outline is drawn after the children so it sits on top of them.
        super.dispatchDraw(canvas);
        if (episodeInfo == null) return;
        float density = getResources().getDisplayMetrics().density;
        strokePaint.setStrokeWidth(1.3F * density);
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setColor(Color.rgb(167, 139, 250));
        // The base outline dims to alpha 71 while the dash runs so the moving dash stands out, and
        // stays at 179 when static.
        strokePaint.setAlpha(glowAnimator != null ? 71 : 179);
        canvas.drawPath(outlinePath, strokePaint);
        if (glowAnimator != null && !(pathMeasure.getLength() <= 0)) {
            strokePaint.setStrokeWidth(density * 1.6F);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setAlpha(140);
            // Two passes from the same offset: a wider 18% halo at alpha 140, then a paler 5% core
            // at full alpha.
            drawSegment(canvas, 0.18F);
            strokePaint.setColor(Color.rgb(233, 221, 255));
            strokePaint.setAlpha(255);
            drawSegment(canvas, 0.05F);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // A gesture is captured only if the down point lies inside episodeTarget's bounds, mapped
        // into this row's coordinates and clipped to the row, and both row and target are enabled;
        // otherwise normal dispatch handles it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            FlingEpisodesChip target = episodeTarget;
            if (target != null) {
                Rect rect = new Rect(0, 0, target.getWidth(), target.getHeight());
                offsetDescendantRectToMyCoords(target, rect);
                if (!rect.intersect(0, 0, getWidth(), getHeight()) || !rect.contains((int) ev.getX(), (int) ev.getY()) || !isEnabled() || !target.isEnabled()) {
                    target = null;
                }
            }
            touchTarget = target;
        }
        View target = touchTarget;
        if (target != null) {
            // If episodeTarget changed mid-gesture, the capture no longer matches and events fall
            // through to the normal path.
            target = (target == episodeTarget) ? target : null;
            if (target != null) {
                Rect rect = new Rect(0, 0, target.getWidth(), target.getHeight());
                offsetDescendantRectToMyCoords(target, rect);
                // Works on a copy shifted into the target's coordinates so the caller's event
                // keeps its own; the copy is recycled after dispatch.
                MotionEvent motionevent = MotionEvent.obtain(ev);
                motionevent.offsetLocation(-(float) rect.left, -(float) rect.top);
                boolean flag = target.dispatchTouchEvent(motionevent);
                motionevent.recycle();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    touchTarget = null;
                }
                return flag;
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    public final void refreshAnimations() {
        // Whenever the row cannot animate, the width spring is cancelled so the row snaps to its
        // target width.
        if (!foreground || !isEnabled() || !isAttachedToWindow() || !hasWindowFocus() || getWindowVisibility() != View.VISIBLE) {
            cancelWidthAnimation();
        } else if (AnimationUtil.isReducedMotion(getContext())) {
            cancelWidthAnimation();
        }

        boolean flag = isGlowActive();
        if (!flag) {
            stopAnimators();
        } else if (glowAnimator == null) {
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(3600);
            animator.setRepeatCount(-1);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(frame -> {
                dashOffset = frame.getAnimatedFraction();
                invalidate();
            });
            animator.start();
            glowAnimator = animator;
        }

        if (!foreground || !isEnabled() || episodeInfo == null) announcePending = false;

        // The announcement is spoken whenever these hold, but the pulse also needs an active glow
        // and 350 ms since the last pulse, so rapid announcements do not stack pulses.
        if (announcePending && isAttachedToWindow() && hasWindowFocus() && getWindowVisibility() == View.VISIBLE) {
            announcePending = false;
            announceForAccessibility(getContentDescription());
            long uptimeMillis = SystemClock.uptimeMillis();
            if (flag && uptimeMillis - lastAnnounceTime >= 350) {
                lastAnnounceTime = uptimeMillis;
                Animator animator = announceAnimator;
                if (animator != null) animator.removeAllListeners();

                ValueAnimator valueanimator = announceAnimator;
                if (valueanimator != null) valueanimator.removeAllUpdateListeners();

                valueanimator = announceAnimator;
                if (valueanimator != null) valueanimator.cancel();

                // The sine peaks at 140 ms into the 280 ms run and returns to 0 at the end.
                valueanimator = ValueAnimator.ofFloat(0, 1);
                valueanimator.setDuration(280);
                valueanimator.setInterpolator(new LinearInterpolator());
                valueanimator.addUpdateListener(frame -> {
                    // A pulse: the pill swells by 4% and the glyph dims to half and back.
                    float wave = (float) Math.sin(Math.PI * frame.getAnimatedFraction());
                    setScaleX(1 + 0.04F * wave);
                    setScaleY(1 + 0.04F * wave);
                    glyph.setAlpha(1 - 0.5F * wave);
                });
                valueanimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setScaleX(1);
                        setScaleY(1);
                        glyph.setAlpha(1);
                    }
                });
                valueanimator.start();
                announceAnimator = valueanimator;
            }
        }
        // Redraws even when no animator runs, so the switch between the 71 and 179 outline alpha
        // shows up.
        invalidate();
    }

    public final FlingEpisodesChip getEpisodeTarget() {
        return episodeTarget;
    }

    public final ImageView getGlyph() {
        return glyph;
    }

    public final int getIdentityLeadingWidth() {
        return identityLeadingWidth;
    }

    public final int getMaximumWidth() {
        return maximumWidth;
    }

    public final ExactLineHeightTextView getSubtitle() {
        return subtitle;
    }

    public final LinearLayout getSubtitleRow() {
        return subtitleRow;
    }

    public final int getTitleWidth() {
        return titleWidth;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered here and unregistered in onDetachedFromWindow, so each attach pairs with one
        // detach.
        getContext().getContentResolver().registerContentObserver(Settings.Global.getUriFor("animator_duration_scale"), false, settingsObserver);
        refreshAnimations();
    }

    @Override
    public final void onDetachedFromWindow() {
        announcePending = false;
        stopAnimators();
        cancelWidthAnimation();
        getContext().getContentResolver().unregisterContentObserver(settingsObserver);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Moves the glyph by translationY so its centre lines up with the middle of a lowercase x
        // in the subtitle rather than with the text box. For example, subtitle top 10, baseline 14
        // and x bounds from -7 to 0 give 20.5; a glyph at top 12 with height 13 centres at 18.5,
        // so it shifts by 2.
        ImageView img = glyph;
        if (img.getVisibility() != View.VISIBLE) return;
        Rect rect = new Rect();
        ExactLineHeightTextView exact = subtitle;
        exact.getPaint().getTextBounds("x", 0, 1, rect);
        int y = exact.getTop();
        float f = y + exact.getBaseline();
        f += rect.exactCenterY();
        y = img.getTop();
        img.setTranslationY(f - (y + img.getHeight() / 2.0F));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The limit is maximumWidth, or the smaller spec size unless the spec is UNSPECIFIED.
        int m = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED ? Math.min(maximumWidth, MeasureSpec.getSize(widthMeasureSpec)) : maximumWidth;
        boolean sameLimit = lastMeasureLimit == m;
        lastMeasureLimit = m;
        if (!sameLimit) cancelWidthAnimation();

        int width = 0;
        if (glyph.getVisibility() == View.VISIBLE) {
            Context context = getContext();
            width = DensityUtils.dp(context, 13) + DensityUtils.dp(context, 4);
        }

        int textWidth = 0;
        if (subtitleRow.getVisibility() == View.VISIBLE) {
            ExactLineHeightTextView txt = subtitle;
            // The glyph's 17dp counts only when the subtitle row is visible, as part of the text
            // width.
            textWidth = width + ((int) (float) Math.ceil(txt.getPaint().measureText(txt.getText().toString())));
        }
        width = getPaddingStart() + identityLeadingWidth;
        // For example, at density 1 with padding 5 and 14, leading 42, title 60 and text 80 plus
        // 17, the desired width is 158; a limit of 150 caps it at 150, and an EXACTLY spec forces
        // the limit.
        int desiredWidth = width + Math.max(this.titleWidth, textWidth) + getPaddingEnd();
        width = Math.min(desiredWidth, m);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) width = m;

        if (width != lastWidth) {
            // Animates only when the limit is unchanged, a previous width exists and the row is
            // shown with motion allowed; otherwise it snaps.
            boolean shouldAnimate = sameLimit && lastWidth > 0 && foreground && isEnabled() && isAttachedToWindow() && hasWindowFocus() && getWindowVisibility() == View.VISIBLE && !AnimationUtil.isReducedMotion(getContext());
            SpringAnimation animator = widthAnimation;
            if (animator != null) animator.cancel();
            widthAnimation = null;
            lastWidth = width;
            if (shouldAnimate) {
                animator = AnimationUtil.animateTo(this, EpisodeGlowRow.widthProperty, width);
                animator.start();
                widthAnimation = animator;
            } else animatedWidth = width;
        }
        // Clamping keeps spring overshoot from exceeding the limit or going negative.
        super.onMeasure(MeasureSpec.makeMeasureSpec(RangesKt.coerceIn((int) animatedWidth, 0, m), MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A half-dp inset; the corner radius is half the inset height so the pill's ends are
        // semicircles, and sizes too small for the inset leave the path empty.
        float density = getResources().getDisplayMetrics().density * 0.5F;
        Path path = outlinePath;
        path.reset();
        if (w > density * 2 && h > density * 2) {
            RectF rect = new RectF(density, density, w - density, h - density);
            float f = (h - (density * 2)) / 2.0F;
            path.addRoundRect(rect, f, f, Path.Direction.CW);
        }
        // Set even for an empty path, giving length 0 so dispatchDraw skips the dash;
        // refreshAnimations follows because isGlowActive depends on size.
        pathMeasure.setPath(path, true);
        refreshAnimations();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!hasWindowFocus) announcePending = false;
        refreshAnimations();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != View.VISIBLE) announcePending = false;
        refreshAnimations();
    }

    public final void setEpisodeTarget(FlingEpisodesChip target) {
        // Switching targets drops any captured gesture so events stop going to the old chip.
        if (episodeTarget != target) touchTarget = null;
        episodeTarget = target;
    }

    public final void setForeground(boolean fg) {
        this.foreground = fg;
        refreshAnimations();
    }

    public final void setIdentityLeadingWidth(int width) {
        // Unlike setMaximumWidth, this and setTitleWidth do not request layout, so the new value
        // applies at the next measure.
        identityLeadingWidth = width;
    }

    public final void setMaximumWidth(int maxWidth) {
        if (maximumWidth != maxWidth) {
            maximumWidth = maxWidth;
            requestLayout();
        }
    }

    public final void setTitleWidth(int width) {
        titleWidth = width;
    }
}
