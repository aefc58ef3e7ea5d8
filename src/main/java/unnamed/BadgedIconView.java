/*
 * Lays out a 44dp rounded icon followed by a primary and a secondary label, putting the secondary
 * label beside the primary one when both fit on one line and below it otherwise. onMeasure makes
 * this choice and stores it in stacked, together with availableWidth and contentHeight. onLayout
 * reads those fields, so it relies on a prior measure pass. Text starts 54dp from the start edge
 * when the icon is visible, and every horizontal position is mirrored for right-to-left layouts.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class BadgedIconView extends FrameLayout {
    public boolean stacked;
    public int availableWidth;
    public int contentHeight;
    public final LabelView secondaryView;
    public final ImageView icon;
    public final LabelView primaryView;

    public BadgedIconView(Context context) {
        super(context);
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A 22dp corner radius on a 44dp square makes the background, and with clipToOutline the
        // image, a circle.
        view.setBackground(ViewStyleUtils.createRoundedDrawable(-15066596, ViewStyleUtils.dpToPx(context, 22.0), null));
        GradientDrawable drawable = ViewStyleUtils.createRoundedDrawable(0, ViewStyleUtils.dpToPx(context, 22.0), null);
        // The stroke sits on a transparent foreground drawable, so the ring is drawn over the
        // cropped image rather than under it.
        drawable.setStroke(ViewStyleUtils.dpToPx(context, 2.0), -1);
        view.setForeground(drawable);
        view.setClipToOutline(true);
        // Value 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip the icon.
        view.setImportantForAccessibility(2);
        this.icon = view;
        this.primaryView = new LabelView(context);
        this.secondaryView = new LabelView(context);
        this.addView(view);
        this.addView(this.primaryView);
        this.addView(this.secondaryView);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Direction 1 is LAYOUT_DIRECTION_RTL; every left edge below is mirrored from the right
        // when it is set.
        boolean rtl = this.getLayoutDirection() == 1;
        int inlineOffset = 0;
        View icon = this.icon;
        if(icon.getVisibility() == 0) {
            int iconLeft;
            if(rtl) {
                iconLeft = this.getWidth() - icon.getMeasuredWidth();
            }
            else {
                iconLeft = 0;
            }

            int iconTop;
            // With enlarged fonts the text block can be taller than the icon, so the icon is
            // pinned to the top instead of centered.
            if(this.getResources().getConfiguration().fontScale > 1f) {
                iconTop = 0;
            }
            else {
                iconTop = (this.getHeight() - icon.getMeasuredHeight()) / 2;
            }

            icon.layout(iconLeft, iconTop, icon.getMeasuredWidth() + iconLeft, icon.getMeasuredHeight() + iconTop);
        }

        int textStart;
        if(icon.getVisibility() == 0) {
            Context context = this.getContext();
            context.getClass();
            // 54dp leaves a 10dp gap after the 44dp icon; onMeasure subtracts the same amount, so
            // the two must change together.
            textStart = ViewStyleUtils.dpToPx(context, 54.0);
        }
        else {
            textStart = 0;
        }

        // Centers the block of contentHeight computed in onMeasure; e.g. a height of 100 and a
        // contentHeight of 60 put its top at 20.
        int contentTop = (this.getHeight() - this.contentHeight) / 2;
        View primary = this.primaryView;
        int primaryLeft;
        if(rtl) {
            primaryLeft = this.getWidth() - textStart - primary.getMeasuredWidth();
        }
        else {
            primaryLeft = textStart;
        }

        // Side by side, the primary label is centered within the block; when stacked, it sits at
        // the block's top.
        int primaryTop = (!this.stacked ? (this.contentHeight - primary.getMeasuredHeight()) / 2 : 0) + contentTop;
        primary.layout(primaryLeft, primaryTop, primary.getMeasuredWidth() + primaryLeft, primary.getMeasuredHeight() + primaryTop);
        View secondary = this.secondaryView;
        if(secondary.getVisibility() == 0) {
            if(!this.stacked) {
                int measuredWidth = primary.getMeasuredWidth();
                Context context = this.getContext();
                context.getClass();
                inlineOffset = measuredWidth + ViewStyleUtils.dpToPx(context, 8.0);
            }

            int secondaryLeft = textStart + inlineOffset;
            if(rtl) {
                // Mirrors the start offset: in a 300px view, a start offset of 150 and a width of
                // 50 give a left edge of 100.
                secondaryLeft = this.getWidth() - secondaryLeft - secondary.getMeasuredWidth();
            }

            int secondaryOffset;
            if(this.stacked) {
                int measuredHeight = primary.getMeasuredHeight();
                Context context = this.getContext();
                context.getClass();
                // When stacked, the secondary label starts 8dp below the primary one, matching the
                // height added in onMeasure.
                secondaryOffset = ViewStyleUtils.dpToPx(context, 8.0) + measuredHeight;
            }
            else {
                secondaryOffset = (this.contentHeight - secondary.getMeasuredHeight()) / 2;
            }

            int secondaryTop = contentTop + secondaryOffset;
            secondary.layout(secondaryLeft, secondaryTop, secondary.getMeasuredWidth() + secondaryLeft, secondary.getMeasuredHeight() + secondaryTop);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        View icon = this.icon;
        int iconHeight = 0;
        int textStart;
        if(icon.getVisibility() == 0) {
            Context context = this.getContext();
            context.getClass();
            textStart = ViewStyleUtils.dpToPx(context, 54.0);
        }
        else {
            textStart = 0;
        }

        int width = size - textStart;
        boolean stacked = true;
        // Clamped to 1 so a view narrower than the text inset still gives the labels a positive
        // width limit.
        if(width < 1) {
            width = 1;
        }

        this.availableWidth = width;
        // 0x80000000 is AT_MOST and 0 is UNSPECIFIED: labels may be up to the text width wide and
        // as tall as they need.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, 0x80000000);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        View primary = this.primaryView;
        primary.measure(widthSpec, heightSpec);
        widthSpec = View.MeasureSpec.makeMeasureSpec(this.availableWidth, 0x80000000);
        heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        View secondary = this.secondaryView;
        secondary.measure(widthSpec, heightSpec);
        Context iconContext = this.getContext();
        iconContext.getClass();
        // 0x40000000 is EXACTLY, so the icon is always measured 44dp square whatever its drawable.
        int iconSpec = View.MeasureSpec.makeMeasureSpec(ViewStyleUtils.dpToPx(iconContext, 44.0), 0x40000000);
        Context iconHeightContext = this.getContext();
        iconHeightContext.getClass();
        icon.measure(iconSpec, View.MeasureSpec.makeMeasureSpec(ViewStyleUtils.dpToPx(iconHeightContext, 44.0), 0x40000000));
        if(secondary.getVisibility() == 0) {
            int measuredWidth = primary.getMeasuredWidth();
            Context context = this.getContext();
            context.getClass();
            int inlineWidth = ViewStyleUtils.dpToPx(context, 8.0) + measuredWidth;
            // Side by side needs primary width plus 8dp plus secondary width within
            // availableWidth; e.g. at 2px per dp, 120 + 16 + 70 = 206 exceeds 200, so the labels
            // stack.
            if(secondary.getMeasuredWidth() + inlineWidth <= this.availableWidth) {
                stacked = false;
            }
        }
        else {
            // Without a visible secondary label there is nothing to stack.
            stacked = false;
        }

        this.stacked = stacked;
        int measuredHeight;
        if(secondary.getVisibility() != 0) {
            measuredHeight = primary.getMeasuredHeight();
        }
        else if(this.stacked) {
            int primaryHeight = primary.getMeasuredHeight();
            Context context = this.getContext();
            context.getClass();
            int stackedHeight = ViewStyleUtils.dpToPx(context, 8.0) + primaryHeight;
            measuredHeight = secondary.getMeasuredHeight() + stackedHeight;
        }
        else {
            measuredHeight = Math.max(primary.getMeasuredHeight(), secondary.getMeasuredHeight());
        }

        this.contentHeight = measuredHeight;
        if(icon.getVisibility() == 0) {
            Context context = this.getContext();
            context.getClass();
            iconHeight = ViewStyleUtils.dpToPx(context, 44.0);
        }

        // The width is taken from the spec whatever its mode, and the height is at least 44dp
        // while the icon shows.
        this.setMeasuredDimension(size, Math.max(measuredHeight, iconHeight));
    }
}
