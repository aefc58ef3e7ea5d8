/*
 * Shows a horizontally scrolling row of filter pills over one shared indicator view that slides to
 * the selected pill, and colors each label by how much the indicator covers it. setFilters takes
 * an InboxContent. It rebuilds the pill views only when the key|label list changes, restyles the
 * indicator and each pill paired with a filter, then either moves to a new selected key through
 * scrollToFilter or just refreshes the selected flags. scrollToFilter finds the target pill and
 * then either places the indicator directly or animates it, and positionIndicator and
 * updateTextColors finish each placement. updateTextColors does nothing until setFilters has
 * stored a theme.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.core.graphics.ColorUtils;
import androidx.core.math.MathUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Horizontally scrollable filter bar with a gliding selection indicator. */
public final class ChatFilterBar extends HorizontalScrollView {
    public final Function1<String, Unit> onFilterSelected;
    public final FilterBarContainer pillContainer;
    public final View indicatorView;
    public final LinearLayout pillLayout;
    /**
     * Pill views in the same order as the filters they were built from, so the zip in setFilters
     * pairs each pill with its filter by position.
     */
    public final ArrayList pills;
    /**
     * The "key|label" strings from the last rebuild; setFilters compares new strings against these
     * to decide whether to recreate the pill views.
     */
    public List filterKeys = EmptyList.INSTANCE;
    /**
     * Empty means nothing has been selected yet; setFilters uses that to make the first move a
     * jump instead of an animation.
     */
    public String selectedKey = "";
    /**
     * Null until the first setFilters call, and updateTextColors returns early while it is null.
     */
    public FilterTheme theme;
    /**
     * The last indicator animation started, kept so it can be cancelled before any new move and
     * two animations never write the indicator at once.
     */
    public ValueAnimator indicatorAnimator;
    public GradientDrawable indicatorBackground;
    /**
     * When true, badge fades run for 0 ms and the indicator jumps instead of gliding.
     */
    public boolean reduceMotion;
    public static final int NONE = 0;

    public ChatFilterBar(Context context, Function1<String, Unit> onFilterSelected) {
        super(context);
        this.onFilterSelected = onFilterSelected;
        this.pillContainer = new FilterBarContainer(context, this);
        this.indicatorView = new View(context);
        this.pillLayout = new LinearLayout(context);
        this.pills = new ArrayList();
        this.setHorizontalScrollBarEnabled(false);
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The container wraps its content width, which is what lets the pill row grow wider than
        // the bar and scroll.
        this.addView(this.pillContainer, new android.widget.FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The indicator is added before the pill layout, so it is drawn behind the pills; it
        // starts at 0x0 until positionIndicator gives it a width and height.
        this.pillContainer.addView(this.indicatorView, new android.widget.FrameLayout.LayoutParams(0, 0));
        this.pillContainer.addView(this.pillLayout, new android.widget.FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // 20dp of padding at both ends of the row gives the outer spacing, while pills only get
        // margins between each other.
        int horizontalPadding = ViewStyleUtils.dpToPx(context, 20.0);
        this.pillLayout.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        this.pillLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.setTag("chat-inbox-filters");
    }

    public final void setFilters(InboxContent content) {
        FilterTheme theme = content.theme;
        int selectedBg = theme.accentColor;
        List<InboxFilter> filters = content.filters;
        this.theme = theme;
        // Each filter is reduced to "key|label", so a change to either a key or a label forces a
        // rebuild. For example, "all|All" becoming "all|Everything" rebuilds the pills, but a
        // change only to a badge flag or description reuses the existing views.
        ArrayList newFilterKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filters, 10));
        for (InboxFilter filter : filters) {
            newFilterKeys.add(new StringBuilder().append(filter.key).append("|").append(filter.label).toString());
        }
        if (!newFilterKeys.equals(this.filterKeys)) {
            this.filterKeys = newFilterKeys;
            this.pillLayout.removeAllViews();
            this.pills.clear();
            int index = 0;
            for (InboxFilter filter : filters) {
                int nextIndex = index + 1;
                // The index only goes negative after wrapping past Integer.MAX_VALUE, and
                // throwIndexOverflow handles that case.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                FilterPill pillView = new FilterPill(Objects.requireNonNull(this.getContext()));
                pillView.key = filter.key;
                pillView.setOnClickListener(
                        new MediaClickListener(3, this, filter)
                );
                int pillHeight = this.getPillHeight();
                android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, pillHeight);
                // Only pills after the first get an 8dp start margin, so the row's edges rely on
                // the layout padding alone.
                if (index > 0) {
                    layoutParams.setMarginStart(ViewStyleUtils.dpToPx(this.getContext(), 8.0));
                }
                this.pillLayout.addView(pillView, layoutParams);
                this.pills.add(pillView);
                index = nextIndex;
            }
        }
        int pillSize = this.getPillHeight();
        // Half the pill height gives fully rounded ends; for example, a 102 px pill gets a 51 px
        // radius.
        float indicatorRadius = (float) (pillSize / 2.0D);
        GradientDrawable indicatorDrawable = ViewStyleUtils.createRoundedDrawable(selectedBg, indicatorRadius, null);
        this.indicatorView.setBackground(indicatorDrawable);
        int radiusHeight = this.getPillHeight();
        float cornerRadius = (float) (radiusHeight / 2.0D);
        this.indicatorBackground = ViewStyleUtils.createRoundedDrawable(theme.pillColor, cornerRadius, theme.pillBorder);
        // Redraws the container so the new indicator background and theme show at once.
        this.pillContainer.invalidate();
        // zip stops at the shorter of filters and pills, and it pairs them by position.
        for (Pair entry : (Iterable<Pair>) CollectionsKt.zip(filters, this.pills)) {
            InboxFilter filter = (InboxFilter) entry.getFirst();
            FilterPill pill = (FilterPill) entry.getSecond();
            int pillHeight = this.getPillHeight();
            float pillRadius = (float) (pillHeight / 2.0D);
            // The content layer is null, so the pill itself stays transparent. The rounded accent
            // drawable only masks the ripple to the pill's shape, and the filled look comes from
            // the indicator behind it.
            RippleDrawable rippleBackground = new RippleDrawable(
                    ColorStateList.valueOf(0x22FFFFFF),
                    null,
                    ViewStyleUtils.createRoundedDrawable(selectedBg, pillRadius, null)
            );
            pill.setBackground(rippleBackground);
            TextView label = pill.label;
            View badge = pill.badge;
            String key = filter.key;
            label.setText(filter.label);
            // The label starts in the accent color; updateTextColors later blends it toward
            // selectedTextColor where the indicator overlaps.
            ViewUtils.styleText(label, theme.font, 14.0F, selectedBg, 1);
            float badgeRadius = ViewStyleUtils.dpToPx(this.getContext(), 3.0);
            badge.setBackground(ViewStyleUtils.createRoundedDrawable(theme.badgeColor, badgeRadius, null));
            // The "all" filter never shows a badge, even when its hasBadge is true.
            boolean showBadge = filter.hasBadge && !key.equals("all");
            // Cancelling first keeps repeated setFilters calls from stacking fades. The badge then
            // fades to its target alpha over 150 ms, or instantly under reduceMotion.
            badge.animate().cancel();
            ViewPropertyAnimator fadeAnimator = badge.animate().alpha(showBadge ? 1.0F : 0.0F);
            long fadeDuration = this.reduceMotion ? 0L : 150L;
            fadeAnimator.setDuration(fadeDuration).setInterpolator(Easing.interpolator(Easing.STANDARD)).start();
            pill.setContentDescription(filter.description);
            pill.setTag("chat-filter-" + key);
        }
        // A new key moves the indicator, and the move animates only if a key was already selected,
        // so the very first selection jumps. An unchanged key just refreshes the selected flags
        // and leaves the indicator where it is.
        if (!Intrinsics.areEqual(this.selectedKey, content.selectedKey)) {
            boolean hadSelection = this.selectedKey.length() > 0;
            this.scrollToFilter(content.selectedKey, hadSelection);
        } else {
            this.refreshSelection();
        }
    }

    /**
     * Stores the key, updates the pills' selected flags, and then moves the indicator to the first
     * pill whose key matches. For an unknown key the selection is still stored, but the indicator
     * stays put. A pill with zero width has not been laid out, so instead of placing the indicator
     * at zero width the method posts a DeferredCall carrying this bar and the key, and returns.
     * The x position is the pill layout's offset in the container plus the pill's offset inside
     * that layout. The move is animated only when requested and the indicator already has a width
     * from an earlier placement; otherwise the indicator is set directly. Any running animation is
     * cancelled first, so an old glide cannot overwrite the new target. The 200 ms animation hands
     * the start and end x and width to SizeAnimationListener.
     */
    public final void scrollToFilter(String key, boolean animate) {
        this.selectedKey = key;
        this.refreshSelection();
        Object found = null;
        for (Object item : this.pills) {
            FilterPill pill = (FilterPill) item;
            if (Intrinsics.areEqual(pill.key, key)) {
                found = item;
                break;
            }
        }
        FilterPill target = (FilterPill) found;
        if (target == null) return;
        if (target.getWidth() == 0) {
            this.post(new DeferredCall(20, this, key));
            return;
        }
        float indicatorX = this.pillLayout.getLeft() + target.getLeft();
        int indicatorWidth = target.getWidth();
        ValueAnimator runningAnimator = this.indicatorAnimator;
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }
        if (this.reduceMotion) {
            ChatFilterBar.positionIndicator(this, indicatorX, indicatorWidth);
            return;
        }
        if (animate && this.indicatorView.getWidth() != 0) {
            float startX = this.indicatorView.getTranslationX();
            int startWidth = this.indicatorView.getWidth();
            int endWidth = target.getWidth();
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.setDuration(200L);
            animator.setInterpolator(Easing.interpolator(Easing.STANDARD));
            animator.addUpdateListener(new SizeAnimationListener(
                    startX, indicatorX, startWidth, endWidth, this
            ));
            animator.start();
            this.indicatorAnimator = animator;
            return;
        }
        ChatFilterBar.positionIndicator(this, indicatorX, indicatorWidth);
    }

    /**
     * Marks the pill whose key equals selectedKey as selected and every other pill as not
     * selected. It then recolors the labels so the fallback in updateTextColors sees the new
     * flags.
     */
    public final void refreshSelection() {
        for (FilterPill pill : (ArrayList<FilterPill>) this.pills) {
            boolean selected = Intrinsics.areEqual(pill.key, this.selectedKey);
            pill.setSelected(selected);
        }
        this.updateTextColors();
    }

    /**
     * Horizontal placement uses translationX, while width and pill height go through the layout
     * params, and the indicator is centered vertically. The labels are recolored right away
     * because updateTextColors reads the width back from these same params.
     */
    public static final void positionIndicator(ChatFilterBar bar, float x, int width) {
        bar.indicatorView.setTranslationX(x);
        android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) bar.indicatorView.getLayoutParams();
        params.width = width;
        params.height = bar.getPillHeight();
        params.gravity = Gravity.CENTER_VERTICAL;
        bar.indicatorView.setLayoutParams(params);
        bar.updateTextColors();
    }

    /**
     * blend is the fraction of a pill's width covered by the indicator, clamped to 0..1. For
     * example, a pill spanning 100..200 and an indicator at x 150 with width 100 overlap by
     * min(200,250) - max(100,150) = 50, so blend is 0.5, halfway between accentColor and
     * selectedTextColor. Disjoint spans give a negative overlap, which clamps to 0. Before the
     * indicator has a width, or for a pill of zero width, the color falls back to 1 for the
     * selected pill and 0 for the rest.
     */
    public final void updateTextColors() {
        FilterTheme theme = this.theme;
        if (theme == null) return;
        float indicatorX = this.indicatorView.getTranslationX();
        int indicatorWidth = this.indicatorView.getLayoutParams().width;
        for (FilterPill pill : (ArrayList<FilterPill>) this.pills) {
            float pillStart = this.pillLayout.getLeft() + pill.getLeft();
            float pillEnd = pillStart + pill.getWidth();
            float blend = indicatorWidth > 0 && pill.getWidth() != 0 ? MathUtils.clamp((Math.min(pillEnd, indicatorX + indicatorWidth) - Math.max(pillStart, indicatorX)) / pill.getWidth(), 0.0F, 1.0F) : (pill.isSelected() ? 1 : 0);
            pill.label.setTextColor(ColorUtils.blendARGB(theme.accentColor, theme.selectedTextColor, blend));
        }
    }

    /**
     * Returns the larger of a 34dp floor and a height that grows with the font: 20 × fontScale ×
     * density plus 14dp. For example, at fontScale 1.5 and density 2 the text part alone is 60 px,
     * so large fonts push the pill past the floor.
     */
    private final int getPillHeight() {
        Context context = this.getContext();
        int minHeight = ViewStyleUtils.dpToPx(context, 34.0);
        int scaledTextHeight = (int) (20.0F * this.getResources().getConfiguration().fontScale * this.getResources().getDisplayMetrics().density);
        int verticalPadding = ViewStyleUtils.dpToPx(context, 14.0);
        return Math.max(minHeight, scaledTextHeight + verticalPadding);
    }

    public final boolean getReduceMotion() {
        return this.reduceMotion;
    }

    /**
     * Only affects fades and moves started afterwards; an animation that is already running keeps
     * going.
     */
    public final void setReduceMotion(boolean newValue) {
        this.reduceMotion = newValue;
    }
}
