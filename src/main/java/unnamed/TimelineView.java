/*
 * A vertical LinearLayout that shows one message record as a set of message views, kept by id in
 * itemViews, and animates its entrance. animateIn clears the previous show, may fade a snapshot
 * bitmap out in the parent's overlay, sets a start scale, pivot and offset, and then runs or posts
 * a PendingShowRunnable. showGeneration ties the overlay's end action to the show that created it,
 * so later shows keep their own overlay fields. dispatchDraw lifts block groups through
 * OverlayRenderer and outlines them, and dispatchTouchEvent routes any gesture that starts on a
 * share button straight to that button. pause, resume and clearAll pass lifecycle events on to the
 * message views, the scrubber and the markers.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class TimelineView extends LinearLayout {
    public final ChatActions host;

    /**
     * Message views keyed by id, kept in insertion order, which decides the first match in touch
     * hit testing and in getLockedOffer. obtainItemView reuses an entry here as long as its kind
     * still matches.
     */
    public final LinkedHashMap<String, ChatMessageView> itemViews;
    public ViewGroup overlayParent;
    public PendingShowRunnable pendingShowRunnable;
    /**
     * The horizontal padding that onMeasure last added to each side, kept so the next change can
     * subtract it before adding the new amount.
     */
    public int paddingOffset;

    /**
     * When true, reset leaves the view transparent instead of opaque.
     */
    public boolean hidden;
    public ScrubberView scrubber;

    public ImageView overlayImage;
    public FlingMarkerView flingMarker;
    public SceneChapterCardView timelineMarkerView;

    public MessageRecord entry;

    /**
     * Bumped by each reset; the overlay end action in animateIn captures it and cleans up only if
     * the value is unchanged.
     */
    public int showGeneration;

    /**
     * reset cancels and clears these animators as a group, and getHasTimelineMotion checks whether
     * any of them still runs.
     */
    public final ArrayList<ValueAnimator> runningAnimators;

    public ValueAnimator motionAnimator;

    public ValueAnimator sendOffsetAnimator;

    public final OverlayRenderer overlayRenderer;

    /**
     * The view that gets the current gesture. It is chosen on ACTION_DOWN and cleared on up or
     * cancel; while it is null, touches go to the children as usual.
     */
    public View touchTargetView;

    public TimelineView(Context context, ChatActions actions) {
        super(context);
        this.host = actions;
        this.itemViews = new LinkedHashMap<>();
        this.runningAnimators = new ArrayList<>();
        // The renderer finds views by id through this lookup, without holding the map itself.
        Function1<String, View> lookup = key -> itemViews.get(key);
        OverlayRenderer renderer = new OverlayRenderer();
        renderer.context = context;
        renderer.view = this;
        renderer.lookup = lookup;
        renderer.groupMap = new LinkedHashMap<>();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded group outlines.
        renderer.paint = new Paint(1);
        this.overlayRenderer = renderer;
        setOrientation(VERTICAL);
        // Children may draw outside their bounds, for example when dispatchDraw scales or lifts
        // their groups.
        setClipChildren(false);
        setClipToPadding(false);
    }


    public final void reset() {
        // Incrementing first makes any end action captured by an earlier show see a different
        // generation and skip its cleanup.
        showGeneration++;
        PendingShowRunnable pending = pendingShowRunnable;
        if (pending != null) {
            // A show that was posted with a delay is dropped, so it cannot run after this reset.
            removeCallbacks(pending);
        }
        pendingShowRunnable = null;
        ValueAnimator mot = motionAnimator;
        if (mot != null) {
            mot.cancel();
        }
        motionAnimator = null;
        ArrayList<ValueAnimator> ras = runningAnimators;
        Iterator<ValueAnimator> iterator = ras.iterator();
        while (iterator.hasNext()) {
            ValueAnimator pa = iterator.next();
            pa.cancel();
        }
        ras.clear();
        sendOffsetAnimator = null;
        View oi = overlayImage;
        if (oi != null) {
            // Cancelling a ViewPropertyAnimator does not run its withEndAction, so the overlay
            // copy is removed here instead.
            oi.animate().cancel();
            ViewGroup overlayTarget = overlayParent;
            if (overlayTarget != null) {
                ViewGroupOverlay overlay = overlayTarget.getOverlay();
                if (overlay != null) {
                    overlay.remove(oi);
                }
            }
        }
        overlayImage = null;
        overlayParent = null;
        ScrubberView scrubberView = scrubber;
        if (scrubberView != null) {
            scrubberView.reset();
        }
        animate().cancel();
        // Returns to the resting state: alpha follows hidden, with no translation, scale 1 and the
        // pivot at the center.
        setAlpha(hidden ? 0.0f : 1.0f);
        setTranslationX(0.0f);
        setTranslationY(0.0f);
        setScaleX(1.0f);
        setScaleY(1.0f);
        setPivotX(getWidth() / 2.0f);
        setPivotY(getHeight() / 2.0f);
    }

    public final void clearAll() {
        // Stops the current show, then tears down the markers, the overlay groups and every
        // message view. Afterwards entry is null, and animateIn returns early until a new entry is
        // set.
        reset();
        FlingMarkerView marker = flingMarker;
        if (marker != null) {
            marker.stop();
            marker.clear();
            marker.setEnabled(false);
            marker.setAlpha(1.0f);
        }
        flingMarker = null;
        overlayRenderer.reset();
        SceneChapterCardView markerView = timelineMarkerView;
        if (markerView != null) {
            markerView.reset();
        }
        timelineMarkerView = null;
        // pause releases media while the views are still in itemViews, before they are unbound and
        // dropped.
        pause();
        LinkedHashMap<String, ChatMessageView> views = itemViews;
        Collection<ChatMessageView> values = views.values();
        Iterator<ChatMessageView> iterator = values.iterator();
        while (iterator.hasNext()) {
            iterator.next().unbind();
        }
        views.clear();
        entry = null;
    }

    /**
     * Needs an entry that has a row; otherwise only reset runs. touchTop is compared with getTop,
     * so it uses the parent's coordinates, and a null snapshot means no overlay copy is made.
     */
    public final void animateIn(final long delay, final float touchTop, final ViewGroup overlayParent, final Snapshot snapshot) {
        reset();
        MessageRecord messageRecord = entry;
        if (messageRecord == null) {
            return;
        }
        ChatRow row = messageRecord.row;
        if (row == null) {
            return;
        }
        // A row that does not start a group counts as grouped, and grouped outgoing rows get their
        // own scale and offset below.
        boolean isGrouped = !row.groupStart;
        String kind = row.kind;
        boolean isOutgoing = row.isUser;
        String entryId = messageRecord.id();
        // Read after reset has incremented it, so this value identifies the current show.
        final int generation = showGeneration;
        Context scaleContext = getContext();
        final boolean reduceMotion = AnimationUtil.isReducedMotion(scaleContext);
        if (snapshot != null) {
            RectF sourceRect = snapshot.bounds;
            final int[] location = new int[2];
            overlayParent.getLocationInWindow(location);
            boolean isLtr = getLayoutDirection() != 1;
            ImageView overlay = new ImageView(getContext());
            overlay.setImageBitmap(snapshot.bitmap);
            // Value 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, which keeps the bitmap
            // copy out of accessibility.
            overlay.setImportantForAccessibility(4);
            // The snapshot bounds are treated as window coordinates and shifted into the parent's
            // space; for example, left 300 with the parent at window x 100 gives 200.
            int left = MathKt.roundToInt(sourceRect.left - location[0]);
            int top = MathKt.roundToInt(sourceRect.top - location[1]);
            int right = MathKt.roundToInt(sourceRect.right - location[0]);
            int bottom = MathKt.roundToInt(sourceRect.bottom - location[1]);
            // The parent does not lay out overlay views, so the copy is positioned by hand. This
            // must happen before the pivot is set from its width and height.
            overlay.layout(left, top, right, bottom);
            // Layout direction 1 is RTL. The pivot sits at the bottom leading corner, so the
            // shrink collapses toward the start edge of the text.
            overlay.setPivotX(isLtr ? 0.0f : overlay.getWidth());
            overlay.setPivotY(overlay.getHeight());
            overlayParent.getOverlay().add(overlay);
            this.overlayImage = overlay;
            this.overlayParent = overlayParent;
            // The copy starts fading after the same delay as the show and takes 150 ms. It also
            // shrinks to 0.88 unless motion is reduced.
            ViewPropertyAnimator exitAnimator = overlay.animate().alpha(0.0f).setStartDelay(delay).setInterpolator(Easing.interpolator(Easing.EMPHASIZED)).setDuration(150L);
            if (!reduceMotion) {
                exitAnimator.scaleX(0.88f).scaleY(0.88f);
            }
            exitAnimator.withEndAction(() -> {
                // Clears the overlay only if no newer show started since; otherwise the fields
                // belong to the newer show.
                if (generation == showGeneration) {
                    overlayParent.getOverlay().remove(overlay);
                    this.overlayImage = null;
                    this.overlayParent = null;
                }
            }).start();
        }
        // With reduced motion the view simply starts transparent, without any pivot, scale or
        // offset setup.
        if (reduceMotion) {
            setAlpha(0.0f);
        } else {
            boolean isLtr2 = getLayoutDirection() != 1;
            final int[] location2 = new int[2];
            getLocationInWindow(location2);
            RectF focusRect;
            // The pivot is anchored to the scrubber's frame if there is one, otherwise to the
            // union of all bubble bounds. With no message views, focusRect stays null and the
            // view's own edges are used.
            final ScrubberView scrubberView = this.scrubber;
            if (scrubberView != null) {
                focusRect = new RectF(
                        scrubberView.getLeft(),
                        scrubberView.getTop(),
                        scrubberView.getRight(),
                        scrubberView.getBottom());
            } else {
                // Union of all message bubble bounds in this view's coordinates.
                Collection<ChatMessageView> values = this.itemViews.values();
                List<RectF> rects = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
                Iterator<ChatMessageView> iterator = values.iterator();
                while (iterator.hasNext()) {
                    ChatMessageView next = iterator.next();
                    View bubble = next.bubble;
                    Rect rect = new Rect(0, 0, bubble.getWidth(), bubble.getHeight());
                    offsetDescendantRectToMyCoords(bubble, rect);
                    RectF rectF = new RectF(rect);
                    rects.add(rectF);
                }
                Iterator<RectF> rectIterator = rects.iterator();
                // The union starts from the first rect; an empty map leaves it null.
                RectF rectF2 = !rectIterator.hasNext() ? null : rectIterator.next();
                while (rectIterator.hasNext()) {
                    RectF rectElem2 = rectIterator.next();
                    rectF2.union(rectElem2);
                }
                focusRect = rectF2;
            }
            setPivotY(focusRect != null ? focusRect.bottom : getHeight());
            // The pivot goes on the bubble's outer side: the right edge for outgoing messages in
            // LTR, the left edge in RTL, and the mirror image for incoming ones. For example, an
            // incoming LTR message with no focus rect pivots at the left padding.
            float pivotXEnd = isOutgoing
                    ? isLtr2 ? (focusRect != null ? focusRect.right : getWidth()) : (focusRect != null ? focusRect.left : 0.0f)
                    : isLtr2 ? (focusRect != null ? focusRect.left : getPaddingLeft()) : (focusRect != null ? focusRect.right : getWidth() - getPaddingRight());
            setPivotX(pivotXEnd);
            // Start scale is 0.85 for typing, 0.92 for grouped outgoing rows, 0.9 when a snapshot
            // exists, and 0.94 otherwise; the first matching case wins.
            float targetScale = Intrinsics.areEqual(kind, "typing") ? 0.85f : isOutgoing && isGrouped ? 0.92f : snapshot != null ? 0.9f : 0.94f;
            setScaleX(targetScale);
            setScaleY(targetScale);
            float enterDeltaY;
            // Typing rows start in place, grouped outgoing rows start at the touch point, and
            // other rows start from the snapshot or 12 dp lower.
            if (!Intrinsics.areEqual(kind, "typing")) {
                if (!isOutgoing || !isGrouped) {
                    if (snapshot != null) {
                        RectF bounds = snapshot.bounds;
                        // Moves the pivot onto the snapshot's leading edge, then lines up the
                        // pivot's Y with the snapshot's bottom plus 6 dp.
                        setTranslationX((isLtr2 ? bounds.left : bounds.right) - location2[0] - getPivotX());
                        enterDeltaY = bounds.bottom - location2[1] - getPivotY() + DensityUtils.dp(this, 6.0d);
                    } else {
                        enterDeltaY = DensityUtils.dp(this, 12.0d);
                    }
                } else {
                    // Puts the bottom of the focus rect at touchTop; for example, touchTop 900,
                    // top 500 and a focus bottom of 300 give 100. Negative results become 0, so
                    // the view never starts above its place.
                    enterDeltaY = touchTop - getTop() - (focusRect != null ? focusRect.bottom : getHeight());
                    if (enterDeltaY < 0.0f) {
                        enterDeltaY = 0.0f;
                    }
                }
            } else {
                enterDeltaY = 0.0f;
            }
            setTranslationY(enterDeltaY);
            // Only incoming messages start transparent; outgoing ones stay opaque and enter only
            // through scale and offset.
            if (!isOutgoing) {
                setAlpha(0.0f);
            }
        }
        // The runnable is stored so reset can remove it and getHasTimelineMotion reports motion
        // while it is set. A zero delay runs it right away on the calling thread.
        PendingShowRunnable showRunnable = new PendingShowRunnable(this, entryId, generation, reduceMotion, row, snapshot);
        pendingShowRunnable = showRunnable;
        if (delay == 0) {
            showRunnable.run();
        } else {
            postDelayed(showRunnable, delay);
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Works in two passes around super.dispatchDraw. First, each group's views get a pivot at
        // the group center, a lift and a slight scale, so the children draw transformed. Then,
        // only when focusRow is set, a rounded fill and stroke are drawn over each appearing group
        // with the same lift and scale.
        OverlayRenderer rendererOverlay = overlayRenderer;
        Collection scaledGroups = rendererOverlay.groupMap.values();
        Iterator groupIterator = scaledGroups.iterator();
        while (groupIterator.hasNext()) {
            GroupState group = (GroupState) groupIterator.next();
            RectF rectF = rendererOverlay.boundsOf(group);
            if (rectF == null) {
                continue;
            } else {
                // The 0.28 progress drives the lift: a result of 1 gives scale 1.006 and a
                // translation of -2 dp.
                float scaleLift = OverlayRenderer.scaledProgress(group.progress, 0.28f);
                float scaleAmount = (0.006f * scaleLift) + 1.0f;
                Iterator<BlockModel> iterator = group.items.iterator();
                while (iterator.hasNext()) {
                    BlockModel item = iterator.next();
                    View view = (View) rendererOverlay.lookup.invoke(item.id);
                    if (view != null) {
                        // The pivot is given in each view's own coordinates, so all views of a
                        // group scale around the shared group center.
                        view.setPivotX(rectF.centerX() - view.getLeft());
                        view.setPivotY(rectF.centerY() - view.getTop());
                        view.setTranslationY((-DensityUtils.dp(rendererOverlay.context, 2.0d)) * scaleLift);
                        view.setScaleX(scaleAmount);
                        view.setScaleY(scaleAmount);
                    }
                }
            }
        }
        super.dispatchDraw(canvas);
        Paint paint = rendererOverlay.paint;
        ChatRow row = rendererOverlay.focusRow;
        if (row != null) {
            Collection overlayGroups = rendererOverlay.groupMap.values();
            Iterator overlayIterator = overlayGroups.iterator();
            while (overlayIterator.hasNext()) {
                GroupState current = (GroupState) overlayIterator.next();
                float currentProgress = current.progress;
                List groupItems = current.items;
                float groupAppearScale = OverlayRenderer.scaledProgress(currentProgress, 0.32f);
                // Groups whose 0.32 appear value is zero or below are skipped, so nothing is drawn
                // before a group starts to appear.
                if (groupAppearScale <= 0.0f) {
                    continue;
                } else {
                    RectF groupBounds = rendererOverlay.boundsOf(current);
                    if (groupBounds == null) {
                        continue;
                    } else {
                        float groupScale = OverlayRenderer.scaledProgress(current.progress, 0.28f);
                        boolean hasHighlighted = false;
                        // Any highlighted item switches the outline to uniform 12 dp corners;
                        // otherwise BubbleCorners decides from the first item and the row.
                        // groupItems must not be empty, because first throws on an empty list.
                        if (!(groupItems instanceof Collection) || !groupItems.isEmpty()) {
                            Iterator it = groupItems.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                } else if (((BlockModel) it.next()).highlighted) {
                                    hasHighlighted = true;
                                    break;
                                }
                            }
                        }
                        List<Integer> radii = hasHighlighted
                                ? CollectionsKt.listOf(new Integer[]{12, 12, 12, 12})
                                : BubbleCorners.radii((BlockModel) CollectionsKt.first(groupItems), row);
                        Path groupPath = new Path();
                        Iterable iterable = (Iterable) radii;
                        // Each corner radius becomes an x,y pair, giving the eight floats
                        // addRoundRect expects; four radii of 12 become eight values of 12 dp.
                        ArrayList elems = new ArrayList();
                        Iterator iterator = iterable.iterator();
                        while (iterator.hasNext()) {
                            Number next = (Number) iterator.next();
                            float dp = (float) DensityUtils.dp(rendererOverlay.context, next.intValue());
                            CollectionsKt.addAll(elems, CollectionsKt.listOf(new Float[] {
                                    dp, dp
                            }));
                        }
                        groupPath.addRoundRect(
                                groupBounds,
                                CollectionsKt.toFloatArray(elems),
                                Path.Direction.CW);
                        // save and restore keep this group's lift and scale from carrying over to
                        // the next group.
                        canvas.save();
                        canvas.translate(0.0f, (groupScale * (-1.0f)) * DensityUtils.dp(rendererOverlay.context, 2.0d));
                        float groupGlow = (0.006f * groupScale) + 1.0f;
                        canvas.scale(groupGlow, groupGlow, groupBounds.centerX(), groupBounds.centerY());
                        paint.setStyle(Paint.Style.FILL);
                        // Both colors are scaled by the appear value, with factor 0.08 for the
                        // fill and 0.16 for the stroke, so the outline follows the group's appear
                        // progress.
                        paint.setColor(ChatColors.white(0.08d * groupAppearScale));
                        canvas.drawPath(groupPath, paint);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(1.0f);
                        paint.setColor(ChatColors.white(0.16d * groupAppearScale));
                        canvas.drawPath(groupPath, paint);
                        canvas.restore();
                    }
                }
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Action 0 is ACTION_DOWN. The target is chosen once per gesture and kept for all of that
        // gesture's later events.
        if (ev.getActionMasked() == 0) {
            // On touch down, pick the first share button whose padded bounds contain the pointer.
            View target = null;
            Collection<ChatMessageView> values = itemViews.values();
            Iterator<ChatMessageView> iterator = values.iterator();
            while (iterator.hasNext()) {
                ChatMessageView view = iterator.next();
                float rawX = ev.getRawX();
                float rawY = ev.getRawY();
                View fakeShare = view.shareButton;
                // A share button counts only if media can load and the button is enabled and
                // attached. For example, a 40 px button at screen x 100 with 8 dp equal to 8 px
                // accepts raw x from 92 to 148.
                boolean fakeShareHit = fakeShare != null && view.actions.canLoadMedia() && fakeShare.isEnabled() && fakeShare.isAttachedToWindow();
                if (!fakeShareHit) {
                    continue;
                }
                int[] coords = new int[2];
                fakeShare.getLocationOnScreen(coords);
                Context context = view.getContext();
                int margin = DensityUtils.dp(context, 8.0d);
                if (!(rawX >= coords[0] - margin && rawX <= fakeShare.getWidth() + coords[0] + margin
                        && rawY >= coords[1] - margin && rawY <= fakeShare.getHeight() + coords[1] + margin)) {
                    continue;
                }
                target = fakeShare;
                break;
            }
            this.touchTargetView = target;
        }
        View target = touchTargetView;
        if (target != null) {
            int[] coords2 = new int[2];
            target.getLocationOnScreen(coords2);
            // A copy of the event gets coordinates local to the target, worked out from raw screen
            // positions, and is recycled after dispatch; the original event stays unchanged.
            MotionEvent translatedEvent = MotionEvent.obtain(ev);
            translatedEvent.setLocation(ev.getRawX() - coords2[0], ev.getRawY() - coords2[1]);
            boolean handled = target.dispatchTouchEvent(translatedEvent);
            translatedEvent.recycle();
            // Actions 1 and 3 (ACTION_UP and ACTION_CANCEL) end the gesture, so the next down
            // chooses a new target.
            Set<Integer> finishActions = SetsKt.setOf(new Integer[]{1, 3});
            if (finishActions.contains(ev.getActionMasked())) {
                touchTargetView = null;
                return handled;
            }
            return handled;
        }
        // With no target, normal dispatch to the children applies, including the rest of any
        // gesture that missed every button.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Stops the fling marker, pauses the chapter reveal, releases each view's media, then
     * deactivates and resets the scrubber. resume restores only the reveal, the media and the
     * scrubber.
     */
    public final void pause() {
        FlingMarkerView marker = flingMarker;
        if (marker != null) {
            marker.stop();
        }
        SceneChapterCardView markerView = timelineMarkerView;
        if (markerView != null) {
            markerView.pauseReveal();
        }
        Collection<ChatMessageView> values = itemViews.values();
        Iterator<ChatMessageView> iterator = values.iterator();
        while (iterator.hasNext()) {
            iterator.next().releaseMedia();
        }
        ScrubberView scrubberView = scrubber;
        if (scrubberView != null) {
            scrubberView.setActive(false);
        }
        ScrubberView scrubberView2 = scrubber;
        if (scrubberView2 != null) {
            scrubberView2.reset();
        }
    }

    public final void resume() {
        SceneChapterCardView markerView = timelineMarkerView;
        if (markerView != null) {
            markerView.playRevealIfReady();
        }
        Collection<ChatMessageView> values = itemViews.values();
        Iterator<ChatMessageView> iterator = values.iterator();
        while (iterator.hasNext()) {
            iterator.next().refreshMedia();
        }
        ScrubberView scrubberView = scrubber;
        if (scrubberView != null) {
            // The scrubber becomes active only if the host currently allows media loading.
            scrubberView.setActive(host.canLoadMedia());
        }
    }

    public final MessageRecord getEntry() {
        return entry;
    }

    public final FlingMarkerView getFlingMarker() {
        return flingMarker;
    }

    /**
     * True while a show is pending, while the motion animator runs, or while any animator in
     * runningAnimators runs. Otherwise false, including when the list is empty.
     */
    public final boolean getHasTimelineMotion() {
        if (pendingShowRunnable == null) {
            ValueAnimator activeMotion = motionAnimator;
            if (activeMotion == null || !activeMotion.isRunning()) {
                ArrayList<ValueAnimator> animators = runningAnimators;
                if (animators == null || !animators.isEmpty()) {
                    Iterator<ValueAnimator> iterator = animators.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            return false;
                        }
                        ValueAnimator animator = iterator.next();
                        if (animator.isRunning()) {
                            return true;
                        }

                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the first message view in insertion order whose kind is "locked", or null if there
     * is none.
     */
    public final View getLockedOffer() {
        Collection<ChatMessageView> values = itemViews.values();
        Iterator<ChatMessageView> iterator = values.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            ChatMessageView view = (ChatMessageView) next;
            String kind = view.getKind();
            if (Intrinsics.areEqual(kind, "locked")) {
                return (View) next;
            }
        }
        return null;
    }

    public final float getVisualY() {
        // Gives the top edge after transforms, in the parent's coordinates: scaling about pivotY
        // moves the top by pivotY*(1-scale). For example, top 100, translation 20, pivot 200 and
        // scale 0.9 give 140.
        return getTop() + getTranslationY() + (getPivotY() * (1.0f - getScaleY()));
    }

    @Override
    public final boolean hasOverlappingRendering() {
        // Views taller than the display report no overlap, so alpha changes skip an offscreen
        // layer as large as the whole view.
        return getHeight() <= getResources().getDisplayMetrics().heightPixels;
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MessageRecord entryRecord = entry;
        String entryKind = null;
        if (entryRecord != null) {
            ChatRow row = entryRecord.row;
            if (row != null) {
                entryKind = row.kind;
            }
        }
        // Adds 8 dp of horizontal padding on each side on screens at least 600 dp wide, except for
        // chapter entries. Switching from 8 dp to 0 removes only the old 8 dp, so padding set by
        // callers is kept.
        int contentPadding = (Intrinsics.areEqual(entryKind, "chapter") || getResources().getConfiguration().screenWidthDp < 600) ? 0 : DensityUtils.dp(this, 8.0d);
        if (contentPadding != paddingOffset) {
            setPadding(
                    getPaddingLeft() - paddingOffset + contentPadding,
                    getPaddingTop(),
                    getPaddingRight() - paddingOffset + contentPadding,
                    getPaddingBottom());
            paddingOffset = contentPadding;
        }
        Collection<ChatMessageView> values = itemViews.values();
        Iterator<ChatMessageView> iterator = values.iterator();
        while (iterator.hasNext()) {
            ChatMessageView view = iterator.next();
            int viewportWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            // Each message view receives the full width from the spec before measuring, not the
            // width left after padding.
            view.setViewportWidth(viewportWidth);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setSendOffset(float offset) {
        ValueAnimator activeMotion = motionAnimator;
        if (activeMotion != null) {
            activeMotion.cancel();
        }
        motionAnimator = null;
        ValueAnimator sendAnim = sendOffsetAnimator;
        if (sendAnim != null) {
            sendAnim.cancel();
        }
        sendOffsetAnimator = null;
        // Inverse of getVisualY: the visual top ends up offset from getTop by exactly offset. For
        // example, offset 50, pivot 200 and scale 0.9 give translation 30.
        setTranslationY(offset - (getPivotY() * (1.0f - getScaleY())));
    }


    /**
     * Records entryId in the given set and reuses the stored view when its kind equals the item's
     * kind. Otherwise it unbinds the old view and creates and stores a new one. The view is then
     * detached from any parent and bound to the item, ready for the caller to add.
     */
    public static final ChatMessageView obtainItemView(LinkedHashSet linkedHashSet, TimelineView timelineView, MessageRecord entryRecord, String entryId, BlockModel item) {
        String renderKind = item.kind;
        linkedHashSet.add(entryId);
        ChatMessageView existing = (ChatMessageView) timelineView.itemViews.get(entryId);
        boolean kindMatches = Intrinsics.areEqual(existing != null ? existing.getKind() : null, renderKind);
        if (!kindMatches) {
            if (existing != null) {
                existing.unbind();
            }

            Context context = timelineView.getContext();
            ChatMessageView fresh = new ChatMessageView(context, renderKind, timelineView.host);
            timelineView.itemViews.put(entryId, fresh);
            existing = fresh;
        }

        ViewParent viewParent = existing.getParent();
        ViewGroup oldParent = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
        if (oldParent != null) {
            // endViewTransition runs first, so a view that is still in a disappearing transition
            // is really released before removeView.
            oldParent.endViewTransition(existing);
            oldParent.removeView(existing);
        }

        existing.bind(entryRecord, item, false);
        return existing;
    }
}
