/*
 * onMeasure and onLayout each walk the visible children in order, break them into rows against the
 * content width, and add the gap between rows. onMeasure only sums row heights to report a height.
 * onLayout then positions each row, optionally centred, with every child vertically centred in its
 * row. Both passes read measured child sizes, so layout relies on measure having run first.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Places children left to right and wraps to a new row when the next one would pass the content
 * width. Gaps of DensityUtils.dp(spacing) separate children and rows.
 */
public final class FlowLayout extends ViewGroup {
   /**
    * Fixed at 6 and converted by DensityUtils.dp on every use, in both passes.
    */
   public final int spacing;
   public final boolean centered;

   public FlowLayout(Context context, boolean centered) {
      super(context);
      this.spacing = 6;
      this.centered = centered;
   }

   public final android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
      // -2 is WRAP_CONTENT for both width and height.
      return new android.view.ViewGroup.LayoutParams(-2, -2);
   }

   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      int availableWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
      int rowTop = this.getPaddingTop();
      int index = 0;

      while(index < this.getChildCount()) {
         ArrayList<View> row = new ArrayList<>();
         int rowWidth = 0;
         int rowHeight = 0;

         // collect the children that fit on the current row
         while(index < this.getChildCount()) {
            View child = this.getChildAt(index);
            // 8 is View.GONE, so gone children take no width, gap or height.
            if(child.getVisibility() == 8) {
               index++;
               continue;
            }

            int gap;
            if(row.isEmpty()) {
               gap = 0;
            } else {
               gap = DensityUtils.dp(this.getContext(), this.spacing);
            }

            int rowEnd = child.getMeasuredWidth() + gap + rowWidth;
            // The first child of a row is always taken, even if wider than availableWidth, so
            // every row holds at least one child and the loop advances. Example with
            // availableWidth 100, gap 6 and widths 40, 40, 40: rowEnd is 40, then 86, then 132, so
            // the third child starts a new row.
            if(!row.isEmpty() && rowEnd > availableWidth) {
               break;
            }

            row.add(child);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            index++;
            rowWidth = rowEnd;
         }

         // In centred mode, a lone child wider than availableWidth gives a negative offset and
         // starts left of the padding.
         int childLeft = this.getPaddingLeft() + (this.centered ? (availableWidth - rowWidth) / 2 : 0);
         for(View view : row) {
            // top is rowTop + (rowHeight - h) / 2 and bottom is rowTop + (rowHeight + h) / 2. Both
            // sums have the same parity, so the laid-out height equals h.
            view.layout(childLeft, (rowHeight - view.getMeasuredHeight()) / 2 + rowTop, view.getMeasuredWidth() + childLeft, (view.getMeasuredHeight() + rowHeight) / 2 + rowTop);
            childLeft += DensityUtils.dp(this.getContext(), this.spacing) + view.getMeasuredWidth();
         }

         rowTop += DensityUtils.dp(this.getContext(), this.spacing) + rowHeight;
      }
   }

   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
      if(availableWidth < 0) {
         availableWidth = 0;
      }

      int childCount = this.getChildCount();
      int totalHeight = 0;
      int rowHeight = 0;
      int rowWidth = 0;

      for(int index = 0; index < childCount; index++) {
         View child = this.getChildAt(index);
         if(child.getVisibility() != 8) {
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST, which caps each child at availableWidth. 0
            // is UNSPECIFIED, which leaves height free.
            child.measure(MeasureSpec.makeMeasureSpec(availableWidth, Integer.MIN_VALUE), MeasureSpec.makeMeasureSpec(0, 0));
            // Here the gap is already in rowWidth, and the test adds only the child width. With
            // widths 40, 40, 40, gap 6 and availableWidth 100, rowWidth goes 46, then 92, then 132
            // > 100 wraps, matching onLayout.
            if(rowWidth > 0 && child.getMeasuredWidth() + rowWidth > availableWidth) {
               totalHeight += DensityUtils.dp(this.getContext(), this.spacing) + rowHeight;
               rowHeight = 0;
               rowWidth = 0;
            }

            rowWidth += DensityUtils.dp(this.getContext(), this.spacing) + child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
         }
      }

      int width = MeasureSpec.getSize(widthMeasureSpec);
      // Width is the spec size whatever its mode. Height is padding plus each finished row with
      // its gap, plus the last row, which is 0 when no child is visible.
      int height = this.getPaddingTop() + (totalHeight + rowHeight);
      this.setMeasuredDimension(width, this.getPaddingBottom() + height);
   }
}
