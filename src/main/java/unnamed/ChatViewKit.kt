package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

// The chat views' small helpers (sizes in dp, backgrounds, text styles), on DensityUtils.

fun dp(context: Context, value: Double): Int = DensityUtils.dp(context, value)

fun Context.toPx(value: Double): Int = DensityUtils.dp(this, value)

fun View.toPx(value: Double): Int = DensityUtils.dp(this, value)

/** A rounded fill with an optional 1 dp stroke; the radius in dp. */
fun roundedBackground(context: Context, fill: Int, radius: Double, stroke: Int? = null): GradientDrawable =
  DensityUtils.roundedBackground(context, fill, radius, stroke, 0)

@JvmName("contextRoundedBackground")
fun Context.roundedBackground(fill: Int, radius: Double, stroke: Int? = null): GradientDrawable =
  roundedBackground(this, fill, radius, stroke)

/** A rounded fill with a stroke strokeWidth dp wide. */
fun Context.strokedBackground(fill: Int, radius: Double, stroke: Int, strokeWidth: Double): GradientDrawable =
  roundedBackground(this, fill, radius).apply { setStroke(maxOf(1, toPx(strokeWidth)), stroke) }

/** A rounded fill; the radius in px. */
fun roundedDrawable(fill: Int, radius: Int): GradientDrawable = GradientDrawable().apply {
  setColor(fill)
  cornerRadius = radius.toFloat()
}

fun addPressFeedback(view: View, pressedAlpha: Float) = DensityUtils.addPressEffect(view, pressedAlpha)

fun applyFont(view: TextView, size: Float, weight: String, color: Int) = DensityUtils.applyStyle(view, size, weight, color)

fun animationsEnabled(): Boolean = DensityUtils.animationsEnabled()

/** Size in sp, line height (0: the font's own), weight and colour, under the view's font scale cap. */
fun ExactLineHeightTextView.applyTypography(size: Float, lineHeight: Float, weight: String, color: Int) =
  configure(size, lineHeight, weight, color, maximumFontScale)

/** Test ids and the anchors that events give for a tapped view. */
object ChatViewTags {
  /** As React Native's testID: the view's tag and its test id tag; accessible makes it a screen reader stop. */
  @JvmStatic
  fun setTestId(view: View, id: String, accessible: Boolean) {
    view.tag = id
    view.setTag(com.facebook.react.R.id.react_test_id, id)
    if (accessible) view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
  }

  /** The view's frame in the window, in dp. */
  @JvmStatic
  fun anchorOf(view: View): Map<String, Double> {
    val location = IntArray(2)
    view.getLocationInWindow(location)
    val density = view.resources.displayMetrics.density.toDouble()
    return mapOf(
      "x" to location[0] / density,
      "y" to location[1] / density,
      "width" to view.width / density,
      "height" to view.height / density
    )
  }
}
