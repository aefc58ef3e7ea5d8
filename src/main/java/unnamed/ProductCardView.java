/*
 * A custom FrameLayout for a product card, holding a LoadingImageView plus helpers that build text
 * views and a price row. The variant set at construction decides the height onMeasure imposes:
 * unconstrained for variant 1, fixed sizes for variants 2 and 3, and for the rest a size from the
 * item's mode and style or the available width. canLoad is a replaceable predicate that the image
 * loader consults through a lambda. When editorialContainer is set, its tagged copy view is
 * resized on each measure.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public final class ProductCardView extends FrameLayout {
   public static final int DEFAULT_VARIANT = 0;
   public final LoadingImageView imageLoader;
   public final int variant;
   public PickerRow item;
   public Function0<Boolean> canLoad;
   /**
    * Optional. When it is non-null, onMeasure looks up its child tagged editorial-copy.
    */
   public FrameLayout editorialContainer;
   public ValueAnimator animator;

   public ProductCardView(Context context, int variant) {
      super(context);
      this.variant = variant;
      this.canLoad = () -> Boolean.TRUE;
      LoadingImageView imageLoader = new LoadingImageView(context);
      // The lambda reads this.canLoad at each call, so a later setCanLoad takes effect without
      // touching the loader.
      imageLoader.setCanLoad(() -> this.canLoad.invoke());
      imageLoader.setMaximumDecodeDp(240);

      this.imageLoader = imageLoader;
      this.setClipChildren(false);
      this.setClipToPadding(false);
      this.setFocusable(true);
   }

   /**
    * The parameter named letterSpacing is applied as the maximum line count, and lines past it end
    * in an ellipsis. A null text shows as empty.
    */
   public final ExactLineHeightTextView createTextView(float textSize, float lineHeight, int typeface, int letterSpacing, String text, String color) {
      ExactLineHeightTextView view = new ExactLineHeightTextView(Objects.requireNonNull(this.getContext()));
      ExactLineHeightTextView view2 = view;

      view.maximumFontScale = Float.MAX_VALUE;

      ExactLineHeightTextView.configureWithDefaults(view2, textSize, lineHeight, color, typeface, 16);
      view2.setText((CharSequence)(text != null ? text : ""));
      view2.setMaxLines(letterSpacing);
      view2.setEllipsize(TextUtils.TruncateAt.END);
      return view2;
   }

   /**
    * Builds a horizontal, centred row with padding of DensityUtils.dp(16) on each side and a
    * rounded background. When isEditorial it is white with black text, otherwise rgb(63,63,70)
    * with white text. A price starting with the marker prefix gets the marker in its own view, and
    * the prefix is stripped from the main text.
    */
   public final LinearLayout createPriceRow(String formattedPrice, boolean isEditorial) {
      LinearLayout linearLayout = new LinearLayout(this.getContext());
      LinearLayout row = linearLayout;

      Context context;
      linearLayout.setOrientation(0);
      row.setGravity(17);

      context = linearLayout.getContext();
      context.getClass();
      int dpToPx = DensityUtils.dp(context, 16.0);
      row.setPadding(dpToPx, 0, DensityUtils.dp(row, 16.0), 0);

      context = row.getContext();
      context.getClass();

      int backgroundColor = isEditorial ? -1 : Color.rgb(63, 63, 70);
      Drawable background = DensityUtils.roundedBackground(context, backgroundColor, 999.0, null, 12);
      row.setBackground(background);

      int textColor = isEditorial ? -16777216 : -1;
      // A null price is never treated as prefixed, and it reaches createTextView as null, which
      // shows empty text.
      boolean isGemPrice = formattedPrice != null && StringsKt.startsWith(formattedPrice, "\ud83d\udc8e ", false);
      if (isGemPrice) {
         ExactLineHeightTextView gemView = this.createTextView(14.0F, 20.0F, textColor, 1, "\ud83d\udc8e", "regular");
         Context gemContext = gemView.getContext();
         gemContext.getClass();
         gemView.setMinimumWidth(DensityUtils.dp(gemContext, 18.0));
         gemView.setGravity(17);
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
         params.rightMargin = DensityUtils.dp(row, 4.0);
         row.addView(gemView, params);
      }

      String text;
      if (isGemPrice) {
         text = formattedPrice != null ? StringsKt.removePrefix(formattedPrice, "\ud83d\udc8e ") : null;
      } else {
         text = formattedPrice;
      }

      LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-2, -2);
      row.addView(this.createTextView(14.0F, 20.0F, textColor, 1, text, "semibold"), textParams);
      return row;
   }

   public final Function0<Boolean> getCanLoad() {
      return this.canLoad;
   }

   /**
    * getClass rejects null with a NullPointerException before the field is replaced.
    */
   public final void setCanLoad(Function0<Boolean> canLoad) {
      canLoad.getClass();
      this.canLoad = canLoad;
   }

   /**
    * Only the height is overridden. The width spec passes through unchanged, while a new exact or
    * unspecified height spec is built below.
    */
   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int availableWidth = View.MeasureSpec.getSize(widthMeasureSpec);

      PickerRow currentItem = this.item;

      int dp;
      int measuredWidth;
      switch(this.variant) {
         case 1:
            measuredWidth = 0;
            break;

         case 2:
            measuredWidth = DensityUtils.dp(this, 56.0);
            break;

         case 3:
            measuredWidth = DensityUtils.dp(this, 16.0);
            break;

         default:
            Context context;
            String style;
            // Gift items take a height from their style: 132 for featured, 148 for editorial and
            // 176 otherwise, each passed through DensityUtils.dp. A gift item without details also
            // gets 176. Non-gift or missing items get the available width.
            if (Intrinsics.areEqual(currentItem != null ? currentItem.mode : null, "gifts")) {
               context = this.getContext();
               context.getClass();
               PickerItem details = currentItem.item;
               if (details != null) {
                  style = details.style;
               } else {
                  style = null;
               }

               if (Intrinsics.areEqual(style, "featured")) {
                  dp = 132;
               } else {
                  if (Intrinsics.areEqual(style, "editorial")) {
                     dp = 148;
                  } else {
                     dp = 176;
                  }
               }

               dp = DensityUtils.dp(context, dp);
            } else {
               dp = availableWidth;
            }

            measuredWidth = dp;
      }

      FrameLayout container = this.editorialContainer;
      if (container != null) {
         View copy = container.findViewWithTag("editorial-copy");
         if (copy != null) {
            ViewGroup.LayoutParams layoutParams = copy.getLayoutParams();
            Context context = this.getContext();
            context.getClass();
            int dpToPx = DensityUtils.dp(context, 32.0);
            // The copy width is 58% of the available width minus DensityUtils.dp(32), rounded.
            // With 1000 available and 96 for that inset, round(904 × 0.58) = round(524.32) = 524.
            layoutParams.width = MathKt.roundToInt((float)(availableWidth - dpToPx) * 0.58F);
            copy.setLayoutParams(layoutParams);
         }
      }

      int heightSpec;
      // Variant 1 measures with an unspecified height, so its content decides the height. Every
      // other variant forces measuredWidth as an exact height.
      if (this.variant == 1) {
         heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
      } else {
         heightSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, 1073741824);
      }

      super.onMeasure(widthMeasureSpec, heightSpec);
   }
}
