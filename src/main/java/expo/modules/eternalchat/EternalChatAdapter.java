/*
 * Binds picker rows to reusable card views in a RecyclerView list. getItemViewType maps each row's
 * type string to a small code, onCreateViewHolder builds a ProductCardView for that code, and
 * onBindViewHolder tears down and rebuilds the card's children only when the bound row changes,
 * reusing the card's single LoadingImageView across rebuilds. Every bind then refreshes the click
 * listener and the image-load gate, and gift item rows that are not featured get a staggered
 * fade-and-slide entry timed from the picker view's giftEntryStartedAt. Attach restarts image
 * loading when the picker allows it; detach and recycle both release the holder.
 */
package expo.modules.eternalchat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;
import java.util.Objects;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import unnamed.CardViewHolder;
import unnamed.ChatColors;
import unnamed.DensityUtils;
import unnamed.ExactLineHeightTextView;
import unnamed.GradientBackground;
import unnamed.ItemClickListener;
import unnamed.LoadingImageView;
import unnamed.PickerItem;
import unnamed.PickerRow;
import unnamed.ProductCardView;

public final class EternalChatAdapter extends ListAdapter<PickerRow, ViewHolder> {
    /**
     * Read during bind for the grid's span lookup and the gift entry start time, and handed to
     * every new CardViewHolder.
     */
    public final EternalChatPickerView pickerView;

    public EternalChatAdapter(EternalChatPickerView eternalChatPickerView) {
        super(EternalChatPickerView.DIFF);
        // Rows are diffed with the picker view's shared DIFF callback, so submitted lists rebind
        // only the positions it reports as changed.
        this.pickerView = eternalChatPickerView;
    }

    @Override
    public final int getItemViewType(int i) {
        String str = ((PickerRow) getItem(i)).type;
        // Switches on the string's hash code and confirms with equals, so a different string with
        // the same hash still falls to 0. Codes: space 3, loading 2, section 1; every other type,
        // including item, yields 0.
        switch (str.hashCode()) {
            case 109637894:
                return str.equals("space") ? 3 : 0;
            case 336650556:
                return str.equals("loading") ? 2 : 0;
            case 1970241253:
                return str.equals("section") ? 1 : 0;
            default:
                return 0;
        }
    }

    /**
     * The casts are unchecked: the holder must come from onCreateViewHolder and the item must be a
     * PickerRow. The card subtree is rebuilt only for a new row, while the load gate, click
     * listener and gift entry animation are applied on every bind.
     */
    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
        Object item = getItem(i);
        item.getClass();
        PickerRow row = (PickerRow) item;
        EternalChatPickerView eternalChatPickerView = cardViewHolder.pickerView;
        ProductCardView productCardView = cardViewHolder.card;
        LoadingImageView loadingImageView = productCardView.imageLoader;
        String str = row.mode;
        // areEqual uses equals, so rebinding an equal row keeps the existing views and any image
        // already shown; a different row triggers a full teardown before the new layout is built.
        if (!Intrinsics.areEqual(productCardView.item, row)) {
            productCardView.item = row;
            loadingImageView.releaseDrawable();
            // The image view survives rebuilds and is added again below, and Android refuses to
            // add a view that still has a parent, so it is detached first. endViewTransition makes
            // a view held by a running layout transition actually leave.
            ViewParent parent = loadingImageView.getParent();
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null) {
                viewGroup.endViewTransition(loadingImageView);
                viewGroup.removeView(loadingImageView);
            }
            // Ends pending transitions for every child so removeAllViews leaves none lingering in
            // a disappearing animation.
            int childCount = productCardView.getChildCount();
            for (int i2 = 0; i2 < childCount; i2++) {
                productCardView.endViewTransition(productCardView.getChildAt(i2));
            }
            productCardView.removeAllViews();
            // Clears state left by the previous layout. The editorial container is reassigned only
            // on the item path, so section, loading and space cards keep it null.
            productCardView.editorialContainer = null;
            productCardView.setBackground(null);
            productCardView.setPadding(0, 0, 0, 0);
            PickerItem itemContent = row.item;
            PickerItem chapter = itemContent;
            String str3 = chapter != null ? chapter.contentDescription : null;
            // Without an explicit description, the item's texts are joined instead
            if (str3 == null && itemContent != null) {
                // Null parts are dropped before joining: a row with name Rose, no subtitle and
                // badge New reads "Rose, New".
                str3 = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{itemContent.name, itemContent.subtitle, itemContent.badge}), ", ", "", "", -1, "...", null);
            }
            productCardView.setContentDescription(str3);
            // Uses the same codes getItemViewType returns (1 section, 2 loading, 3 space);
            // onCreateViewHolder passes the view type into the card's constructor.
            int i3 = productCardView.variant;
            if (i3 == 1) {
                Context context = productCardView.getContext();
                context.getClass();
                // The first section of the list gets 4 on top instead of 12; every section gets 8
                // below.
                int dpToPx = DensityUtils.dp(context, row.sectionFirst ? 4 : 12);
                productCardView.setPadding(0, dpToPx, 0, DensityUtils.dp(productCardView, 8.0));
                Context context2 = productCardView.getContext();
                ExactLineHeightTextView headerView = new ExactLineHeightTextView(Objects.requireNonNull(context2));
                headerView.maximumFontScale = Float.MAX_VALUE;
                ExactLineHeightTextView.configureWithDefaults(headerView, 14.0f, 0.0f, "bold", ChatColors.white(0.72d), 16);
                headerView.setIncludeFontPadding(true);
                String str4 = row.sectionSymbol;
                // A missing section symbol shows as empty text rather than the word null.
                headerView.setText(str4 == null ? "" : str4);
                headerView.setGravity(16);
                Context context3 = headerView.getContext();
                context3.getClass();
                headerView.setMinimumHeight(DensityUtils.dp(context3, 30.0));
                productCardView.addView(headerView, new FrameLayout.LayoutParams(-1, -2));
            } else if (i3 == 2) {
                Context context4 = productCardView.getContext();
                ProgressBar progressBar = new ProgressBar(context4);
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(-1));
                // A loading row shows only a white 24 by 24 indeterminate spinner centered in the
                // card.
                productCardView.addView(progressBar, new FrameLayout.LayoutParams(DensityUtils.dp(productCardView, 24.0), DensityUtils.dp(productCardView, 24.0), 17));
            } else if (i3 != 3 && itemContent != null) {
                String str2 = itemContent.style;
                PickerItem chapterItem2 = itemContent;
                String str5 = itemContent.subtitle;
                Context context5 = productCardView.getContext();
                FrameLayout frameLayout = new FrameLayout(context5);
                // Children are clipped to the container's outline, so image, overlay and spinner
                // follow the shape its background provides.
                frameLayout.setClipToOutline(true);
                productCardView.editorialContainer = frameLayout;
                productCardView.addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
                // Any mode other than gifts gets a plain image tile: photos crop to fill over the
                // photo tint, other modes fit the whole image over a background of color 0.
                if (!str.equals("gifts")) {
                    Context context14 = productCardView.getContext();
                    context14.getClass();
                    frameLayout.setBackground(DensityUtils.roundedBackground(context14, str.equals("photos") ? ChatColors.photoTint : 0, 12.0d, null, 12));
                    loadingImageView.setScaleType(str.equals("photos") ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
                    frameLayout.addView(loadingImageView, new FrameLayout.LayoutParams(-1, -1));
                    Context context15 = productCardView.getContext();
                    ExactLineHeightTextView fallbackView = new ExactLineHeightTextView(Objects.requireNonNull(context15));
                    fallbackView.maximumFontScale = Float.MAX_VALUE;
                    ExactLineHeightTextView.configureWithDefaults(fallbackView, 14.0f, 0.0f, "semibold", 0, 24);
                    // The fallback text is the first non-null of title, label and name.
                    String fallbackText = chapterItem2.title;
                    if (fallbackText == null) {
                        fallbackText = chapterItem2.label;
                        if (fallbackText == null) {
                            fallbackText = itemContent.name;
                        }
                    }
                    fallbackView.setText(fallbackText);
                    fallbackView.setGravity(17);
                    fallbackView.setMaxLines(3);
                    Context context16 = fallbackView.getContext();
                    context16.getClass();
                    int horizontalPadding = DensityUtils.dp(context16, 10.0);
                    Context context17 = fallbackView.getContext();
                    context17.getClass();
                    fallbackView.setPadding(horizontalPadding, 0, DensityUtils.dp(context17, 10.0), 0);
                    int fillColor = ChatColors.white(0.08d);
                    Context context18 = fallbackView.getContext();
                    context18.getClass();
                    fallbackView.setBackground(DensityUtils.roundedBackground(context18, fillColor, 18.0, ChatColors.white(0.12d), 0));
                    // Starts GONE; only the failed handler below makes it VISIBLE.
                    fallbackView.setVisibility(8);
                    frameLayout.addView(fallbackView, new FrameLayout.LayoutParams(-1, -1));
                    // The handlers are bound to this rebuild's fallback view. The gifts path
                    // clears them, so a reused image view does not report into a removed view.
                    // A failed image shows the text fallback; a decoded one hides it. Only while
                    // the card still shows this row.
                    loadingImageView.setFailed(() -> {
                        if (productCardView.item == row) {
                            fallbackView.setVisibility(0);
                        }
                        return Unit.INSTANCE;
                    });
                    loadingImageView.setDecoded((width, height) -> {
                        if (productCardView.item == row) {
                            fallbackView.setVisibility(8);
                        }
                        return Unit.INSTANCE;
                    });
                    // A selected tile is dimmed with a black overlay, stronger for photos (alpha
                    // 97 of 255 against 56), with a centered white spinner on top.
                    if (row.selected) {
                        Context context19 = productCardView.getContext();
                        View overlay = new View(context19);
                        overlay.setBackgroundColor(Color.argb(str.equals("photos") ? 97 : 56, 0, 0, 0));
                        frameLayout.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
                        Context context20 = productCardView.getContext();
                        ProgressBar progressBar2 = new ProgressBar(context20);
                        progressBar2.setIndeterminateTintList(ColorStateList.valueOf(-1));
                        frameLayout.addView(progressBar2, new FrameLayout.LayoutParams(DensityUtils.dp(productCardView, 24.0), DensityUtils.dp(productCardView, 24.0), 17));
                    }
                } else {
                    loadingImageView.setFailed(null);
                    loadingImageView.setDecoded(null);
                    loadingImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // A row without an explicit style resolves from its featured flag. Any style
                    // other than featured and editorial takes the final, compact layout.
                    String resolvedStyle = str2;
                    if (resolvedStyle == null) {
                        resolvedStyle = itemContent.featured ? "featured" : "normal";
                    }
                    if (resolvedStyle.equals("featured")) {
                        // Featured gifts get a four-stop gradient background with a second
                        // gradient of light tints layered over it, then the image and a text
                        // column placed above both.
                        frameLayout.setBackground(new GradientBackground(new int[]{Color.rgb(74, 4, 36), Color.rgb(120, 7, 63), Color.rgb(244, 100, 84), Color.rgb(255, 138, 114)}, new float[]{0.0f, 0.48f, 0.82f, 1.0f}, DensityUtils.dp(productCardView, 16.0), false));
                        Context context6 = productCardView.getContext();
                        View view = new View(context6);
                        int[] iArr = {ChatColors.white(0.06d), 0, ChatColors.white(0.14d)};
                        float[] fArr = {0.0f, 0.48f, 1.0f};
                        Context context7 = view.getContext();
                        context7.getClass();
                        view.setBackground(new GradientBackground(iArr, fArr, DensityUtils.dp(context7, 16.0), true));
                        frameLayout.addView(view, new FrameLayout.LayoutParams(-1, -1));
                        // The image is 100 by 100 in the top-end corner with 16 top and right
                        // margins; the 195-wide text column is vertically centered at the start
                        // edge, 16 from the left.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dp(productCardView, 100.0), DensityUtils.dp(productCardView, 100.0), 8388661);
                        layoutParams.topMargin = DensityUtils.dp(productCardView, 16.0);
                        layoutParams.rightMargin = DensityUtils.dp(productCardView, 16.0);
                        frameLayout.addView(loadingImageView, layoutParams);
                        Context context8 = productCardView.getContext();
                        LinearLayout linearLayout = new LinearLayout(context8);
                        linearLayout.setOrientation(1);
                        String str6 = itemContent.badge;
                        // The badge is upper-cased with Locale.ROOT so locale-specific case rules
                        // cannot change it; a null badge stays null.
                        TextView badgeView = productCardView.createTextView(12.0f, 16.0f, Color.rgb(255, 161, 173), 2, str6 != null ? str6.toUpperCase(Locale.ROOT) : null, "medium");
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams1.bottomMargin = DensityUtils.dp(productCardView, 6.0);
                        linearLayout.addView(badgeView, layoutParams1);
                        TextView createTextView = productCardView.createTextView(16.0f, 24.0f, -1, 1, itemContent.name, "semibold");
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams2.bottomMargin = DensityUtils.dp(productCardView, 16.0);
                        linearLayout.addView(createTextView, layoutParams2);
                        LinearLayout createPriceRow = productCardView.createPriceRow(str5, true);
                        linearLayout.addView(createPriceRow, new LinearLayout.LayoutParams(-2, DensityUtils.dp(productCardView, 32.0)));
                        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(DensityUtils.dp(productCardView, 195.0), -2, 8388627);
                        layoutParams3.leftMargin = DensityUtils.dp(productCardView, 16.0);
                        frameLayout.addView(linearLayout, layoutParams3);
                    } else if (resolvedStyle.equals("editorial")) {
                        Context context9 = productCardView.getContext();
                        context9.getClass();
                        frameLayout.setBackground(DensityUtils.roundedBackground(context9, ChatColors.editorialTint, 16.0d, null, 12));
                        Context context10 = productCardView.getContext();
                        ImageView imageView = new ImageView(context10);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The drawable is looked up by name at runtime in the app's own package.
                        imageView.setImageResource(imageView.getResources().getIdentifier("chat_gift_editorial", "drawable", imageView.getContext().getPackageName()));
                        frameLayout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
                        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(DensityUtils.dp(productCardView, 88.0), DensityUtils.dp(productCardView, 88.0), 8388661);
                        layoutParams4.topMargin = DensityUtils.dp(productCardView, 18.0);
                        layoutParams4.rightMargin = DensityUtils.dp(productCardView, 16.0);
                        frameLayout.addView(loadingImageView, layoutParams4);
                        Context context11 = productCardView.getContext();
                        LinearLayout linearLayout2 = new LinearLayout(context11);
                        linearLayout2.setOrientation(1);
                        linearLayout2.setTag("editorial-copy");
                        TextView badgeView2 = productCardView.createTextView(12.0f, 16.0f, Color.rgb(255, 161, 173), 2, itemContent.badge, "medium");
                        LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams10.bottomMargin = DensityUtils.dp(productCardView, 6.0);
                        linearLayout2.addView(badgeView2, layoutParams10);
                        TextView createTextView2 = productCardView.createTextView(16.0f, 24.0f, -1, 1, itemContent.name, "semibold");
                        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams5.bottomMargin = DensityUtils.dp(productCardView, 12.0);
                        linearLayout2.addView(createTextView2, layoutParams5);
                        LinearLayout createPriceRow2 = productCardView.createPriceRow(str5, false);
                        linearLayout2.addView(createPriceRow2, new LinearLayout.LayoutParams(-2, DensityUtils.dp(productCardView, 32.0)));
                        FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(DensityUtils.dp(productCardView, 195.0), -2, 8388627);
                        layoutParams6.leftMargin = DensityUtils.dp(productCardView, 16.0);
                        frameLayout.addView(linearLayout2, layoutParams6);
                    } else {
                        // The compact layout stacks everything in one frame by top margins: the 80
                        // by 80 image at 11, a two-line centered name at 97, the price row at 135,
                        // each horizontally centered.
                        Context context12 = productCardView.getContext();
                        context12.getClass();
                        frameLayout.setBackground(DensityUtils.roundedBackground(context12, Color.rgb(39, 39, 42), 12.0d, Color.rgb(63, 63, 70), 8));
                        FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(DensityUtils.dp(productCardView, 80.0), DensityUtils.dp(productCardView, 80.0), 49);
                        layoutParams7.topMargin = DensityUtils.dp(productCardView, 11.0);
                        frameLayout.addView(loadingImageView, layoutParams7);
                        TextView createTextView3 = productCardView.createTextView(14.0f, 18.0f, -1, 2, itemContent.name, "semibold");
                        createTextView3.setGravity(1);
                        FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams(-1, DensityUtils.dp(productCardView, 36.0), 48);
                        layoutParams8.topMargin = DensityUtils.dp(productCardView, 97.0);
                        layoutParams8.leftMargin = DensityUtils.dp(productCardView, 11.0);
                        layoutParams8.rightMargin = DensityUtils.dp(productCardView, 11.0);
                        frameLayout.addView(createTextView3, layoutParams8);
                        LinearLayout createPriceRow3 = productCardView.createPriceRow(str5, false);
                        FrameLayout.LayoutParams layoutParams9 = new FrameLayout.LayoutParams(-2, DensityUtils.dp(productCardView, 32.0), 49);
                        layoutParams9.topMargin = DensityUtils.dp(productCardView, 135.0);
                        frameLayout.addView(createPriceRow3, layoutParams9);
                    }
                    // Disabled gifts are drawn at half opacity; the entry animation below scales
                    // from this same target alpha.
                    productCardView.setAlpha(row.disabled ? 0.5f : 1.0f);
                }
                // Press scale by mode: photos 0.8, other non-gift modes 0.75, gifts 0.82 when the
                // raw style is normal and 0.84 otherwise. The raw style is compared, so a gift
                // whose null style resolved to normal gets 0.84.
                DensityUtils.addPressEffect(productCardView, str.equals("photos") ? 0.8f : str.equals("gifts") ? Intrinsics.areEqual(str2, "normal") ? 0.82f : 0.84f : 0.75f);
                // The primary image URI wins and the fallback URI is used only when it is null;
                // this runs for tiles and gifts alike, after the image view has been re-added.
                String str7 = chapterItem2.imageUri;
                if (str7 == null) {
                    str7 = chapterItem2.fallbackImageUri;
                }
                loadingImageView.setImage(str7, chapterItem2.imageOptions);
            }
        }
        // These run on every bind, including rebinds of an unchanged row. The method reference
        // lets the card ask the picker at the moment it needs to, instead of keeping a value
        // captured now.
        productCardView.setCanLoad(eternalChatPickerView::canLoadImages);
        productCardView.setOnClickListener(new ItemClickListener(eternalChatPickerView, row, cardViewHolder));
        // Loading starts here only when the picker allows it; onViewAttachedToWindow checks the
        // same gate again.
        if (eternalChatPickerView.canLoadImages()) {
            productCardView.imageLoader.startLoad();
        }
        // Only gift rows of type item animate, and featured ones are skipped; all other rows
        // return with no entry animation.
        PickerRow row2 = (PickerRow) getItem(i);
        if (!row2.mode.equals("gifts") || !row2.type.equals("item")) {
            return;
        }
        PickerItem itemContent2 = row2.item;
        if (Intrinsics.areEqual(itemContent2 != null ? itemContent2.style : null, "featured")) {
            return;
        }
        // Gift cards fade in one after another, staggered by their column
        EternalChatPickerView eternalChatPickerView2 = this.pickerView;
        // Stagger per column: span index minus 2, floored at 0, times 60 ms, capped at 180 ms, on
        // top of a fixed 80 ms after giftEntryStartedAt. For span index 4 and a start at 1000, the
        // delay is min(2 × 60, 180) = 120, so this card starts at 1000 + 80 + 120 = 1200.
        int max = Math.max(eternalChatPickerView2.grid.getSpanSizeLookup().getSpanIndex(i, eternalChatPickerView2.grid.getSpanCount()) - 2, 0);
        long j = 80 + eternalChatPickerView2.giftEntryStartedAt;
        long j2 = j + Math.min(max * 60L, 180L);
        ValueAnimator valueAnimator = productCardView.animator;
        // A reused card may still run an animator or ViewPropertyAnimator from an earlier bind;
        // both are cancelled so two animations never write alpha and translation at once.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        productCardView.animator = null;
        productCardView.animate().cancel();
        // Milliseconds since this card's own start time, negative while that start is still ahead.
        // Continuing the example, at uptime 1250 it is 50, and at 1150 it is -50.
        long uptimeMillis = SystemClock.uptimeMillis() - j2;
        // With animations off, or 300 ms or more already past, the card jumps to its final state:
        // target alpha (0.5 if disabled, else 1) and no offset.
        if (!DensityUtils.animationsEnabled() || uptimeMillis >= 300) {
            PickerRow row3 = productCardView.item;
            productCardView.setAlpha(row3 != null && row3.disabled ? 0.5f : 1.0f);
            productCardView.setTranslationY(0.0f);
            return;
        }
        float f = 1;
        // The current frame is set right away, so a rebind mid-entry resumes rather than restarts.
        // Progress is 1 - (1 - t)^3 with t = elapsed / 300 clamped to [0, 1]. At elapsed 50, t is
        // about 0.167 and progress about 0.42, giving 0.42 times the target alpha and 58 percent
        // of the dp(16) offset.
        float f2 = f - ((float) Math.pow(f - RangesKt.coerceIn(((float) Math.max(uptimeMillis, 0L)) / 300, 0.0f, 1.0f), 3.0d));
        PickerRow row4 = productCardView.item;
        float f3 = row4 != null && row4.disabled ? 0.5f : 1.0f;
        productCardView.setAlpha(f3 * f2);
        Context context13 = productCardView.getContext();
        context13.getClass();
        productCardView.setTranslationY((f - f2) * DensityUtils.dp(context13, 16.0));
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        // A start still ahead is waited out, and the duration covers only what remains of 300 ms.
        // At elapsed -50 the animator waits 50 ms and runs 300 ms; at elapsed 50 it starts now and
        // runs 250 ms.
        ofFloat.setStartDelay(Math.max(-uptimeMillis, 0L));
        ofFloat.setDuration(300 - Math.max(uptimeMillis, 0L));
        ofFloat.setInterpolator(new LinearInterpolator());
        long elapsed = Math.max(uptimeMillis, 0L);
        float targetAlpha = f3;
        // Each frame continues the same cubic ease-out from where the card's entry stands.
        ofFloat.addUpdateListener(animation -> {
            // Maps the animator's linear fraction back onto the card's overall 300 ms timeline,
            // starting from the clamped elapsed time captured at bind, so the curve continues the
            // pre-set frame without a jump.
            float t = (elapsed + animation.getAnimatedFraction() * (300 - elapsed)) / 300f;
            float eased = 1 - (float) Math.pow(1 - RangesKt.coerceIn(t, 0.0f, 1.0f), 3.0d);
            productCardView.setAlpha(targetAlpha * eased);
            productCardView.setTranslationY((1 - eased) * DensityUtils.dp(productCardView, 16.0));
        });
        ofFloat.start();
        // Kept on the card so the next bind of this card can cancel it.
        productCardView.animator = ofFloat;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        // The view type from getItemViewType goes into the card's constructor; the card spans the
        // full width and wraps its height.
        ProductCardView productCardView = new ProductCardView(Objects.requireNonNull(context), i);
        productCardView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new CardViewHolder(this.pickerView, productCardView);
    }

    @Override
    public final void onViewAttachedToWindow(ViewHolder viewHolder) {
        CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
        if (cardViewHolder.pickerView.canLoadImages()) {
            cardViewHolder.card.imageLoader.startLoad();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(ViewHolder viewHolder) {
        ((CardViewHolder) viewHolder).release();
    }

    @Override
    public final void onViewRecycled(ViewHolder viewHolder) {
        CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
        // getClass() throws on a null holder before release is called.
        cardViewHolder.getClass();
        cardViewHolder.release();
    }
}
