package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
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
     * Holds the pills in the same order as the filters, so the zip in setFilters pairs each filter
     * with its pill by position.
     */
    public final ArrayList pills;
    /**
     * Holds "key|label" strings for the current pills. Any change to a key, a label or the order
     * rebuilds every pill.
     */
    public List filterKeys = EmptyList.INSTANCE;
    /**
     * The selected filter key. It stays empty until the first selection arrives.
     */
    public String js_name_mangled = "";
    public FilterTheme theme;
    public ValueAnimator indicatorAnimator;
    public GradientDrawable indicatorBackground;
    public boolean reduceMotion;
    public static final int NONE = 0;

    public ChatFilterBar(Context native_ObjPtr, Function1<String, Unit> onFilterSelected) {
        super(native_ObjPtr);
        this.onFilterSelected = onFilterSelected;
        this.pillContainer = new FilterBarContainer(native_ObjPtr, this);
        this.indicatorView = new View(native_ObjPtr);
        this.pillLayout = new LinearLayout(native_ObjPtr);
        this.pills = new ArrayList();
        this.setHorizontalScrollBarEnabled(false);
        // Mode 2 is OVER_SCROLL_NEVER.
        this.setOverScrollMode(2);
        android.widget.FrameLayout.LayoutParams layoutParams0 = new android.widget.FrameLayout.LayoutParams(-2, -1);
        this.addView(this.pillContainer, layoutParams0);
        // The indicator starts at 0x0. It is added before pillLayout, so it draws behind the
        // pills.
        android.widget.FrameLayout.LayoutParams layoutParams1 = new android.widget.FrameLayout.LayoutParams(0, 0);
        this.pillContainer.addView(this.indicatorView, layoutParams1);
        android.widget.FrameLayout.LayoutParams layoutParams2 = new android.widget.FrameLayout.LayoutParams(-2, -1);
        this.pillContainer.addView(this.pillLayout, layoutParams2);
        int pageStartPanel_gone = ViewStyleUtils.dpToPx(native_ObjPtr, 20.0);
        this.pillLayout.setPadding(pageStartPanel_gone, 0, pageStartPanel_gone, 0);
        // Gravity 16 is CENTER_VERTICAL.
        this.pillLayout.setGravity(16);
        this.setTag("chat-inbox-filters");
    }

    /**
     * Rebuilds pills only when the key/label list changes. Colours, badges and descriptions are
     * reapplied on every call.
     */
    public final void setFilters(InboxContent feed_main) {
        FilterTheme titleProps = feed_main.theme;
        int selectedBg = titleProps.accentColor;
        Iterable TOKEN_HIDE = feed_main.filters;
        this.theme = titleProps;
        ArrayList karKey = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(TOKEN_HIDE, 10));
        for (Object bloomFilterSeedHash : TOKEN_HIDE) {
            InboxFilter js_interrupt = (InboxFilter) bloomFilterSeedHash;
            karKey.add(new StringBuilder().append(js_interrupt.key).append("|").append(js_interrupt.label).toString());
        }
        if (!karKey.equals(this.filterKeys)) {
            this.filterKeys = karKey;
            this.pillLayout.removeAllViews();
            this.pills.clear();
            int js_index = 0;
            for (Object bloomFilterHardCount : TOKEN_HIDE) {
                int nextIndex = js_index + 1;
                // Guards the running index against int overflow before it is used.
                if (js_index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                InboxFilter title = (InboxFilter) bloomFilterHardCount;
                Context schemeHttp = Objects.requireNonNull(this.getContext());
                FilterPill pillView = new FilterPill(schemeHttp);
                pillView.key = title.key;
                pillView.setOnClickListener(
                        new MediaClickListener(3, this, title)
                );
                int pillHeight = this.getPillHeight();
                android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(-2, pillHeight);
                // An 8dp gap goes before every pill except the first.
                if (js_index > 0) {
                    Context marginContext = this.getContext();
                    layoutParams.setMarginStart(ViewStyleUtils.dpToPx(marginContext, 8.0));
                }
                this.pillLayout.addView(pillView, layoutParams);
                this.pills.add(pillView);
                js_index = nextIndex;
            }
        }
        // The radius is half the pill height, so the ends are fully round. A 68 px height gives a
        // 34 px radius.
        int pillSize = this.getPillHeight();
        float ent_radius = (float) ((double) pillSize / 2.0D);
        GradientDrawable jniTypeSignature = ViewStyleUtils.createRoundedDrawable(selectedBg, ent_radius, null);
        this.indicatorView.setBackground(jniTypeSignature);
        int radiusHeight = this.getPillHeight();
        float cornerRadius = (float) ((double) radiusHeight / 2.0D);
        this.indicatorBackground = ViewStyleUtils.createRoundedDrawable(titleProps.pillColor, cornerRadius, titleProps.pillBorder);
        this.pillContainer.invalidate();
        Iterable img_cache_key = CollectionsKt.zip(TOKEN_HIDE, this.pills);
        for (Pair entry : (Iterable<Pair>) img_cache_key) {
            InboxFilter title = (InboxFilter) entry.getFirst();
            FilterPill pill = (FilterPill) entry.getSecond();
            int selectedRadius = this.getPillHeight();
            float pillRadius = (float) ((double) selectedRadius / 2.0D);
            RippleDrawable panelEnd = new RippleDrawable(
                    ColorStateList.valueOf(0x22FFFFFF),
                    null,
                    ViewStyleUtils.createRoundedDrawable(selectedBg, pillRadius, null)
            );
            pill.setBackground(panelEnd);
            TextView textColor = pill.label;
            View innerClip = pill.badge;
            String showArm64LegalNoticeLink = title.label;
            String feed_url = title.key;
            textColor.setText(showArm64LegalNoticeLink);
            ViewUtils.styleText(textColor, titleProps.font, 14.0F, selectedBg, 1);
            int indicatorParams = titleProps.badgeColor;
            Context gameBG = this.getContext();
            float whichIdForBg = (float) ViewStyleUtils.dpToPx(gameBG, 3.0);
            innerClip.setBackground(ViewStyleUtils.createRoundedDrawable(indicatorParams, whichIdForBg, null));
            // The "all" filter never shows a badge, even when hasBadge is set.
            boolean multi_select = title.hasBadge && !feed_url.equals("all");
            // Cancelling first stops an earlier fade from fighting the new alpha target.
            innerClip.animate().cancel();
            ViewPropertyAnimator entityDirty = innerClip.animate().alpha(multi_select ? 1.0F : 0.0F);
            // With reduced motion the badge fade completes instantly.
            long lifecycleOwnerPool = this.reduceMotion ? 0L : 150L;
            ViewPropertyAnimator viewModelStorePools = entityDirty.setDuration(lifecycleOwnerPool);
            TimeInterpolator mPfName = Easing.interpolator(Easing.STANDARD);
            ViewPropertyAnimator viewModelStorePool = viewModelStorePools.setInterpolator(mPfName);
            viewModelStorePool.start();
            pill.setContentDescription(title.description);
            pill.setTag("chat-filter-" + feed_url);
        }
        String should_hard_count = this.js_name_mangled;
        String bloomFilterWasAlreadyScanned = feed_main.selectedKey;
        // A changed selection glides the indicator only if something was selected before. The
        // first selection snaps into place.
        if (!Intrinsics.areEqual(should_hard_count, bloomFilterWasAlreadyScanned)) {
            String forced_exclusions = this.js_name_mangled;
            int pref_interests = forced_exclusions.length();
            boolean currentTagName = pref_interests > 0;
            this.scrollToFilter(feed_main.selectedKey, currentTagName);
        } else {
            this.refreshSelection();
        }
    }

    /**
     * Stores the key as the selection and moves the indicator to its pill. The flag asks for a 200
     * ms glide.
     */
    public final void scrollToFilter(String is_noop_op, boolean js_allocateProxy) {
        this.js_name_mangled = is_noop_op;
        this.refreshSelection();
        Object mutableList = this.pills;
        Object found = null;
        for (Object item : (Iterable) mutableList) {
            FilterPill it = (FilterPill) item;
            if (Intrinsics.areEqual(it.key, is_noop_op)) {
                found = item;
                break;
            }
        }
        FilterPill target = (FilterPill) found;
        // For an unknown key the selection state still updates, but the indicator stays where it
        // is.
        if (target == null) return;
        int mask_bloom = target.getWidth();
        // A width of 0 means the pill has not been laid out yet. Positioning is retried from a
        // posted task.
        if (mask_bloom == 0) {
            this.post(new DeferredCall(20, this, is_noop_op));
            return;
        }
        int unhash = this.pillLayout.getLeft();
        int w = target.getLeft();
        // Indicator x in pillContainer coordinates is pillLayout's left edge plus the pill's left
        // edge within it.
        float parsedVar = (float) (unhash + w);
        int js_class_instance = target.getWidth();
        ValueAnimator runningAnimator = this.indicatorAnimator;
        // A glide already running is cancelled so two animators never write the indicator at once.
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }
        if (this.reduceMotion) {
            ChatFilterBar.positionIndicator(this, parsedVar, js_class_instance);
            return;
        }
        // A glide needs an existing indicator width to grow from. Otherwise the indicator snaps.
        if (js_allocateProxy && this.indicatorView.getWidth() != 0) {
            float indicator_annotation = this.indicatorView.getTranslationX();
            int feature1 = this.indicatorView.getWidth();
            int feature2 = target.getWidth();
            ValueAnimator value = ValueAnimator.ofFloat(0.0F, 1.0F);
            value.setDuration(200L);
            TimeInterpolator mPf = Easing.interpolator(Easing.STANDARD);
            value.setInterpolator(mPf);
            SizeAnimationListener mSizeAnimationListener = new SizeAnimationListener(
                    indicator_annotation, parsedVar, feature1, feature2, this
            );
            value.addUpdateListener(mSizeAnimationListener);
            value.start();
            this.indicatorAnimator = value;
            return;
        }
        ChatFilterBar.positionIndicator(this, parsedVar, js_class_instance);
    }

    public final void refreshSelection() {
        for (FilterPill pill : (ArrayList<FilterPill>) this.pills) {
            boolean origItemColor = Intrinsics.areEqual(pill.key, this.js_name_mangled);
            pill.setSelected(origItemColor);
        }
        this.updateTextColors();
    }

    /**
     * The int argument is applied as the indicator's width. Its height always comes from
     * getPillHeight.
     */
    public static final void positionIndicator(ChatFilterBar ana, float interestedRules, int height) {
        ana.indicatorView.setTranslationX(interestedRules);
        android.view.ViewGroup.LayoutParams layoutParams = ana.indicatorView.getLayoutParams();
        android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) layoutParams;
        params.width = height;
        int scope = ana.getPillHeight();
        params.height = scope;
        params.gravity = 16;
        ana.indicatorView.setLayoutParams(params);
        ana.updateTextColors();
    }

    public final void updateTextColors() {
        FilterTheme mTheme = this.theme;
        // Does nothing until setFilters has stored a theme.
        if (mTheme == null) return;
        View mIndicatorView = this.indicatorView;
        float color_last = mIndicatorView.getTranslationX();
        android.view.ViewGroup.LayoutParams mLayoutParams = this.indicatorView.getLayoutParams();
        int nativeObjPtr = mLayoutParams.width;
        for (FilterPill pill : (ArrayList<FilterPill>) this.pills) {
            int params = this.pillLayout.getLeft();
            int js_tag = pill.getLeft();
            float context = (float) (params + js_tag);
            int indicator = pill.getWidth();
            float near_channel = context + (float) indicator;
            // Blend is the fraction of the pill covered by the indicator. Indicator at x=100,
            // width 80, and pill at x=140, width 80: (180−140)/80 = 0.5. With no widths, it falls
            // back to 1 for the selected pill and 0 otherwise.
            float motion_config = nativeObjPtr > 0 && pill.getWidth() != 0 ? MathUtils.clamp((Math.min(near_channel, color_last + (float) nativeObjPtr) - Math.max(context, color_last)) / pill.getWidth(), 0.0F, 1.0F) : (pill.isSelected() ? 1 : 0);
            int delta_topright = mTheme.accentColor;
            int xml_path = mTheme.selectedTextColor;
            int mPf = ColorUtils.blendARGB(delta_topright, xml_path, motion_config);
            pill.label.setTextColor(mPf);
        }
    }

    /**
     * Height is the larger of 34dp and a font-scaled 20 px per density unit plus 14dp, so large
     * font scales grow the pills. At density 2 and fontScale 1.5 the scaled part is 60 px.
     */
    private final int getPillHeight() {
        Context context = this.getContext();
        int feed_id = ViewStyleUtils.dpToPx(context, 34.0);
        int mXposed = (int) (20.0F * this.getResources().getConfiguration().fontScale * this.getResources().getDisplayMetrics().density);
        Context schemeHttp = this.getContext();
        int canBeNull = ViewStyleUtils.dpToPx(schemeHttp, 14.0);
        int mUserData = mXposed + canBeNull;
        return Math.max(feed_id, mUserData);
    }

    public final boolean getReduceMotion() {
        return this.reduceMotion;
    }

    public final void setReduceMotion(boolean newValue) {
        this.reduceMotion = newValue;
    }
}
