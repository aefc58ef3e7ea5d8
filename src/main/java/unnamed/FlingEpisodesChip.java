/*
 * A tappable chip showing a single-line, ellipsized label and a small caret inside a rounded
 * surface, reporting taps through an optional callback. The outer frame is measured larger than
 * the surface so the touch area exceeds the visual: getNaturalWidth, getVisualHeight and
 * getTargetHeight feed onMeasure, and onLayout then positions the surface. Pressing scales and
 * recolors the surface, and resetVisuals undoes both when window focus is lost or the view
 * detaches. For accessibility it reports a checkable button whose checked state and offered expand
 * or collapse action follow expanded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlingEpisodesChip extends FrameLayout {
   public final LinearLayout surface;
   public final ExactLineHeightTextView label;
   public final IconView caret;
   public boolean centeredVisual;
   public Function0<Unit> callback;
   public boolean expanded;

   public FlingEpisodesChip(Context context) {
      super(context);
      LinearLayout surfaceLayout = new LinearLayout(context);
      // Horizontal orientation with centered gravity, and 7dp padding at the start and end.
      surfaceLayout.setOrientation(0);
      surfaceLayout.setGravity(17);
      surfaceLayout.setPaddingRelative(DensityUtils.dp(context, 7.0), 0, DensityUtils.dp(context, 7.0), 0);
      // The surface hides itself and its descendants from accessibility, so the label and caret
      // are not exposed separately from the frame.
      surfaceLayout.setImportantForAccessibility(4);
      this.surface = surfaceLayout;
      ExactLineHeightTextView labelView = new ExactLineHeightTextView(context);
      labelView.maximumFontScale = Float.MAX_VALUE;
      this.label = labelView;
      IconView caretView = new IconView(context);
      caretView.setIcon("back");
      this.caret = caretView;
      this.setClickable(true);
      this.setFocusable(true);
      this.setClipChildren(false);
      this.label.setLineHeightInSp(true);
      this.label.setMaxLines(1);
      this.label.setEllipsize(TextUtils.TruncateAt.END);
      // Zero width with weight 1 gives the label all the width left after the caret, where it
      // ellipsizes on one line.
      this.surface.addView(this.label, new LinearLayout.LayoutParams(0, -2, 1.0F));
      LinearLayout.LayoutParams caretParams = new LinearLayout.LayoutParams(DensityUtils.dp(context, 9.0), DensityUtils.dp(context, 9.0));
      caretParams.setMarginStart(DensityUtils.dp(context, 4.0));
      this.surface.addView(this.caret, caretParams);
      this.addView(this.surface);
      ChatViewTags.setTestId(this, "chat-header-fling-episodes", true);
      // Taps do nothing until a callback is assigned.
      this.setOnClickListener(view -> {
         Function0<Unit> tapped = this.callback;
         if (tapped != null) {
            tapped.invoke();
         }
      });
   }

   public final IconView getCaret() {
      return this.caret;
   }

   public final boolean getCenteredVisual() {
      return this.centeredVisual;
   }

   public final ExactLineHeightTextView getLabel() {
      return this.label;
   }

   public final LinearLayout getSurface() {
      return this.surface;
   }

   public final void setCenteredVisual(boolean centeredVisual) {
      this.centeredVisual = centeredVisual;
   }

   /**
    * Any running scale animation is cancelled first. Under reduced motion the surface snaps to
    * scale 1 even while pressed; otherwise it animates over 100ms toward 0.97 when pressed, or
    * back to 1 when released.
    */
   @Override
   public void setPressed(boolean pressed) {
      super.setPressed(pressed);
      this.updateBackground();
      float restingScale = 1.0F;
      float targetScale;
      if (pressed) {
         Context pressContext = this.getContext();
         pressContext.getClass();
         targetScale = !AnimationUtil.isReducedMotion(pressContext) ? 0.97F : 1.0F;
      } else {
         targetScale = 1.0F;
      }

      View surfaceView = this.surface;
      surfaceView.animate().cancel();
      Context context = this.getContext();
      context.getClass();
      if (AnimationUtil.isReducedMotion(context)) {
         surfaceView.setScaleX(restingScale);
         surfaceView.setScaleY(restingScale);
      } else {
         surfaceView.animate().scaleX(targetScale).scaleY(targetScale).setDuration(100L).setInterpolator(new PathInterpolator(0.33F, 1.0F, 0.68F, 1.0F)).start();
      }
   }

   /**
    * Clears the pressed state through the parent so that setPressed's animation is bypassed, then
    * restores full scale and the idle background.
    */
   public final void resetVisuals() {
      View surfaceView = this.surface;
      surfaceView.animate().cancel();
      super.setPressed(false);
      surfaceView.setScaleX(1.0F);
      surfaceView.setScaleY(1.0F);
      this.updateBackground();
   }

   /**
    * Fill is rgb(59, 59, 62) while pressed and chipSurface otherwise; the second color is the
    * accent when expanded and ChatColors.white(0.16) otherwise.
    */
   public final void updateBackground() {
      Context context = this.getContext();
      context.getClass();
      int fillColor = this.isPressed() ? Color.rgb(59, 59, 62) : ChatColors.chipSurface;
      GradientDrawable background = DensityUtils.roundedBackground(context, fillColor, 12.0,
              this.expanded ? ChatColors.accent : ChatColors.white(0.16), 8);
      this.surface.setBackground(background);
   }

   /**
    * Height is the larger of 22dp and the 14sp text height plus 8dp; at density 1 and font scale
    * 1.3, 14sp is 18.2px, rounded up to 19, and adding 8 gives 27.
    */
   public final int getVisualHeight() {
      Context context = this.getContext();
      context.getClass();
      int minHeight = DensityUtils.dp(context, 22.0);
      Context textContext = this.getContext();
      textContext.getClass();
      int textHeight = (int)(float)Math.ceil(TypedValue.applyDimension(2, 14.0F, textContext.getResources().getDisplayMetrics()));
      Context paddingContext = this.getContext();
      paddingContext.getClass();
      return Math.max(minHeight, DensityUtils.dp(paddingContext, 8.0) + textHeight);
   }

   /**
    * The frame is at least 44dp tall and at least 6dp taller than the surface, so the touch target
    * exceeds the visible chip.
    */
   public final int getTargetHeight() {
      Context context = this.getContext();
      context.getClass();
      int minHeight = DensityUtils.dp(context, 44.0);
      int visualHeight = this.getVisualHeight();
      Context paddingContext = this.getContext();
      paddingContext.getClass();
      return Math.max(minHeight, visualHeight + DensityUtils.dp(paddingContext, 6.0));
   }

   /**
    * The 27dp covers the 7dp padding on both sides, the 9dp caret and its 4dp margin, and the
    * final 2dp is what onMeasure takes off again for the surface; 100px of text at density 1 gives
    * max(50, 127) + 2 = 129.
    */
   public final int getNaturalWidth() {
      Context context = this.getContext();
      context.getClass();
      int minWidth = DensityUtils.dp(context, 50.0);
      TextView labelView = this.label;
      int textWidth = (int)(float)Math.ceil(labelView.getPaint().measureText(labelView.getText().toString()));
      Context paddingContext = this.getContext();
      paddingContext.getClass();
      int contentWidth = Math.max(minWidth, textWidth + DensityUtils.dp(paddingContext, 27.0));
      Context marginContext = this.getContext();
      marginContext.getClass();
      return contentWidth + DensityUtils.dp(marginContext, 2.0);
   }

   /**
    * In right-to-left layout (direction 1) the surface sits against the right edge; it is centered
    * vertically when centeredVisual is set, and otherwise placed 4dp from the top.
    */
   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      int surfaceLeft;
      if (this.getLayoutDirection() == 1) {
         surfaceLeft = this.getWidth() - this.surface.getMeasuredWidth();
      } else {
         surfaceLeft = 0;
      }

      int surfaceTop;
      if (this.centeredVisual) {
         surfaceTop = (this.getHeight() - this.surface.getMeasuredHeight()) / 2;
      } else {
         Context context = this.getContext();
         context.getClass();
         surfaceTop = DensityUtils.dp(context, 4.0);
      }

      LinearLayout surfaceView = this.surface;
      surfaceView.layout(surfaceLeft, surfaceTop, surfaceLeft + surfaceView.getMeasuredWidth(), surfaceTop + surfaceView.getMeasuredHeight());
   }

   /**
    * The surface is measured exactly 2dp narrower than the resolved width, clamped at 0, and
    * exactly the visual height, while the frame resolves to the taller target height; a resolved
    * width of 129 at density 1 gives a 127px surface.
    */
   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = View.resolveSize(this.getNaturalWidth(), widthMeasureSpec);
      Context context = this.getContext();
      context.getClass();
      int surfaceWidth = Math.max(width - DensityUtils.dp(context, 2.0), 0);
      int surfaceWidthSpec = View.MeasureSpec.makeMeasureSpec(surfaceWidth, 1073741824);
      int surfaceHeightSpec = View.MeasureSpec.makeMeasureSpec(this.getVisualHeight(), 1073741824);
      this.surface.measure(surfaceWidthSpec, surfaceHeightSpec);
      int height = View.resolveSize(this.getTargetHeight(), heightMeasureSpec);
      this.setMeasuredDimension(width, height);
   }

   /**
    * Visuals are reset on losing focus so the surface is not left scaled down or darkened.
    */
   @Override
   public final void onWindowFocusChanged(boolean hasWindowFocus) {
      super.onWindowFocusChanged(hasWindowFocus);
      if (!hasWindowFocus) {
         this.resetVisuals();
      }
   }

   /**
    * Checked mirrors expanded, and only the action that would change it is advertised: collapse
    * when expanded, expand otherwise.
    */
   @Override
   public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
      info.getClass();
      super.onInitializeAccessibilityNodeInfo(info);
      info.setClassName("android.widget.Button");
      info.setCheckable(true);
      info.setChecked(this.expanded);
      AccessibilityNodeInfo.AccessibilityAction action;
      if (this.expanded) {
         action = AccessibilityNodeInfo.AccessibilityAction.ACTION_COLLAPSE;
      } else {
         action = AccessibilityNodeInfo.AccessibilityAction.ACTION_EXPAND;
      }

      info.addAction(action);
   }

   public final boolean performAccessibilityAction(int action, Bundle arguments) {
      boolean result;
      switch (action) {
         // Expand and collapse both go through performClick, so the callback alone decides what
         // happens; every other action uses the default handling.
         case 262144:
         case 524288:
            result = this.performClick();
            break;
         default:
            result = super.performAccessibilityAction(action, arguments);
      }

      return result;
   }

   /**
    * Resetting before detaching leaves the chip unpressed and at full scale if it is attached
    * again.
    */
   @Override
   public final void onDetachedFromWindow() {
      this.resetVisuals();
      super.onDetachedFromWindow();
   }
}
