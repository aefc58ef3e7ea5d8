/*
 * Feeds the owner's carousel from owner.data: one type 0 row per item, then a single type 1 row
 * that shows a spinner or a "more" label. onCreateViewHolder builds every row in code with a fixed
 * child order, and onBindViewHolder finds views by those indexes. An item frame holds the image
 * (0), a gradient overlay (1), a title/subtitle column (2) and a badge (3); the trailing frame
 * holds a ProgressBar (0) and a TextView (1). Each method reads owner.data at call time; none
 * keeps a copy.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CarouselView owner;

    public ItemListAdapter(CarouselView carouselView) {
        this.owner = carouselView;
    }

    // One row per item, plus a trailing "more"/loading row unless the state is "none".
    @Override
    public final int getItemCount() {

        // Example: 5 items with state "loading" gives 6 rows, 5 items with state "none" gives 5,
        // and null data gives 0.
        final CarouselData listData = this.owner.data;

        return (listData == null ? 0 : listData.items.size()) +
                (Intrinsics.areEqual(listData == null ? null : listData.state, "none") ||
                        this.owner.data == null ? 0 : 1);
    }

    @Override
    public final int getItemViewType(final int position) {

        // With 5 items, positions 0 to 4 are type 0 and position 5 is type 1.
        return position < (this.owner.data == null ? 0 : this.owner.data.items.size()) ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // The cast holds because onCreateViewHolder is the only place this adapter builds holders.
        final var holder = (CarouselViewHolder) viewHolder;

        CarouselData listData = this.owner.data;
        // With no data the recycled view keeps whatever it last showed.
        if (listData == null) {
            return;
        }

        CarouselStyle style = this.owner.data.style;

        int textColor = style.textColor;
        String fontFamily = style.fontFamily;

        ArrayList<CarouselItem> objList = this.owner.data.items;

        FrameLayout viewGroup = holder.container;

        // Trailing row: child 0 is the ProgressBar and child 1 the TextView, in the order
        // onCreateViewHolder adds them. Exactly one of the two shows.
        if (position >= objList.size()) {
            // Any state other than "loading" shows the label; "none" never reaches here because
            // getItemCount then adds no trailing row.
            boolean isLoading = this.owner.data.state.equals("loading");

            View childAtLoading = viewGroup.getChildAt(0);
            childAtLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);

            View childAtLoadingItem = viewGroup.getChildAt(1);
            TextView textView = (TextView) Objects.requireNonNull(childAtLoadingItem);
            textView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            textView.setText(listData.moreItem.label);
            ViewUtils.styleText(textView, fontFamily, 12.0f, textColor, 1);

            // The listener is set again on each bind, so a recycled label always triggers this
            // owner's loadMore.
            textView.setOnClickListener(view -> this.owner.loadMore());
            return;
        }

        final CarouselItem item = objList.get(position);

        int backgroundColor = style.backgroundColor;
        // Radius 0 keeps square corners; the 14dp rounding comes from the outline clip set when
        // the view was created.
        viewGroup.setBackground(ViewStyleUtils.createRoundedDrawable(backgroundColor, 0, null));

        View childAtImageView = viewGroup.getChildAt(0);
        TopAlignedImageView imageView = (TopAlignedImageView) Objects.requireNonNull(childAtImageView);

        // An empty URL clears the view so a recycled row does not keep showing the previous item's
        // image.
        if (item.imageUrl.length() > 0) {
            Glide.with(this.owner.getContext()).asDrawable().load(item.imageUrl).into(imageView);
        } else {
            Glide.with(this.owner.getContext()).clear(imageView);
        }

        View childAtLinearLayout = viewGroup.getChildAt(2);
        LinearLayout linearLayout = (LinearLayout) Objects.requireNonNull(childAtLinearLayout);

        View childAtTitle = linearLayout.getChildAt(0);
        TextView textView1 = (TextView) Objects.requireNonNull(childAtTitle);
        textView1.setText(item.title);
        ViewUtils.styleText(textView1, fontFamily, 12.0f, textColor, 2);

        View childAtSubtitle = linearLayout.getChildAt(1);
        TextView textView2 = (TextView) Objects.requireNonNull(childAtSubtitle);
        textView2.setText(item.subtitle);
        ViewUtils.styleText(textView2, style.subtitleFontFamily, 10.0f, style.subtitleColor, 2);

        View view2 = viewGroup.getChildAt(3);

        int streamingBadgeColor = style.badgeColor;

        Context context = view2.getContext();
        // The badge is drawn with 5dp rounded corners and the style's stroke.
        view2.setBackground(ViewStyleUtils.createRoundedDrawable(
                streamingBadgeColor,
                ViewStyleUtils.dpToPx(Objects.requireNonNull(context), 5.0d),
                style.badgeStroke));

        boolean activated =
                item.activated;
        // The badge fades over 150ms rather than changing visibility, so it stays laid out and a
        // rebind animates from its current alpha.
        view2.animate().alpha(activated ? 1.0f : 0.0f)
                .setDuration(150L).setInterpolator(Easing.interpolator(Easing.STANDARD)).start();

        viewGroup.setContentDescription(item.contentDescription);
        viewGroup.setTag(item.tag);

        // A translucent white ripple is drawn over the content on touch.
        viewGroup.setForeground(new RippleDrawable(ColorStateList.valueOf(0x33FFFFFF), null, null));

        viewGroup.setOnClickListener(new MediaClickListener(4, this.owner, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {

        var context = this.owner.getContext();
        context = (Objects.requireNonNull(context));
        int itemHeight = DisplayUtils.carouselItemHeight(context);

        FrameLayout frameLayout = new FrameLayout(this.owner.getContext());

        int width;
        if (viewType == 0) {
            // Item rows are 9:16 portrait; a 320px height gives (320 * 9) / 16 = 180px, and the
            // integer division drops any remainder.
            width = (itemHeight * 9) / 16;
        } else {
            // The trailing row is a fixed 64dp wide whatever its content.
            width = ViewStyleUtils.dpToPx(this.owner.getContext(), 64.0d);
        }

        RecyclerView.LayoutParams marginLayoutParams = new RecyclerView.LayoutParams(width, itemHeight);

        marginLayoutParams.setMarginEnd(ViewStyleUtils.dpToPx(this.owner.getContext(), 10.0d));
        frameLayout.setLayoutParams(marginLayoutParams);

        if (viewType == 0) {
            float radius = ViewStyleUtils.dpToPx(this.owner.getContext(), 14.0d);
            // Clipping to the outline rounds the image and overlay corners to 14dp.
            frameLayout.setOutlineProvider(new RadiusOutlineProvider(radius));
            frameLayout.setClipToOutline(true);

            TopAlignedImageView imageView = new TopAlignedImageView(Objects.requireNonNull(this.owner.getContext()));
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            // MATRIX scaling leaves placement to the view, which top-aligns the image.
            imageView.setTopAligned(true);

            frameLayout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));

            View gradientView = new View(this.owner.getContext());
            // Added second so it lies over the image and under the text column, matching the index
            // 2 that bind expects for the column.
            gradientView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, -1509357303, -183957239}));
            frameLayout.addView(gradientView, new FrameLayout.LayoutParams(-1, -1));

            LinearLayout linearLayout = new LinearLayout(this.owner.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            TextView textView = new TextView(this.owner.getContext());
            linearLayout.addView(textView);

            TextView textView2 = new TextView(this.owner.getContext());
            linearLayout.addView(textView2);

            // Gravity 80 pins the text column to the bottom of the frame, 8dp in from the sides
            // and bottom.
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-1, -2, 80);

            int iC2 = ViewStyleUtils.dpToPx(this.owner.getContext(), 8.0d);
            int iC3 = ViewStyleUtils.dpToPx(this.owner.getContext(), 8.0d);
            layoutParams3.setMargins(iC2, 0, iC3, ViewStyleUtils.dpToPx(this.owner.getContext(), 8.0d));
            frameLayout.addView(linearLayout, layoutParams3);

            View view2 = new View(this.owner.getContext());

            // A 10dp square placed at the top-end corner, 8dp in from each edge.
            FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(ViewStyleUtils.dpToPx(this.owner.getContext(), 10.0d), ViewStyleUtils.dpToPx(this.owner.getContext(), 10.0d), 8388661);

            int iC5 = ViewStyleUtils.dpToPx(this.owner.getContext(), 8.0d);
            int iC6 = ViewStyleUtils.dpToPx(this.owner.getContext(), 8.0d);
            layoutParams4.setMargins(0, iC5, iC6, 0);
            frameLayout.addView(view2, layoutParams4);
            frameLayout.setClickable(true);
        } else {
            ProgressBar progressBar = new ProgressBar(this.owner.getContext());
            // Gravity 17 centres the spinner; the TextView fills the frame and centres its text
            // the same way.
            frameLayout.addView(progressBar, new FrameLayout.LayoutParams(ViewStyleUtils.dpToPx(this.owner.getContext(), 24.0d), ViewStyleUtils.dpToPx(this.owner.getContext(), 24.0d), 17));
            TextView textView3 = new TextView(this.owner.getContext());
            textView3.setGravity(17);
            frameLayout.addView(textView3, new FrameLayout.LayoutParams(-1, -1));
        }
        return new CarouselViewHolder(frameLayout);
    }
}
