package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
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

// The media viewer's and menu's helpers.

fun View.dp(value: Double): Int = DensityUtils.dp(this, value)

/** A rounded rectangle with sizes in px; the stroke is drawn only with a colour. */
fun roundedBackground(fill: Int, radiusPx: Int, stroke: Int?, strokeWidthPx: Int): GradientDrawable =
  GradientDrawable().apply {
    setColor(fill)
    cornerRadius = radiusPx.toFloat()
    if (stroke != null) setStroke(strokeWidthPx, stroke)
  }

/** Shrinks the view to scale while a finger is down on it; the click still goes through. */
fun setPressScale(view: View, scale: Float) {
  view.setOnTouchListener { target, event ->
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> target.animate().scaleX(scale).scaleY(scale).setDuration(90L).start()
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> target.animate().scaleX(1f).scaleY(1f).setDuration(160L).start()
    }
    false
  }
}

// A soft dark shadow under a light control on dark media.
fun applyAmbientShadowColor(view: View) {
  view.outlineAmbientShadowColor = Color.argb(90, 0, 0, 0)
}

fun applySpotShadowColor(view: View) {
  view.outlineSpotShadowColor = Color.argb(140, 0, 0, 0)
}

/**
 * The view the media flies out of: JS names it by its nativeID (tag), else it is the image view
 * that shows the uri. The first match in drawing order wins.
 */
fun findSourceView(root: View, tag: String?, uri: String?): View? {
  if (tag != null && (root.getTag(com.facebook.react.R.id.view_tag_native_id) == tag || root.tag == tag)) return root
  if (tag == null && uri != null && root is LoadingImageView && root.imageUri != null &&
    PlaybackUrlResolver.normalizeUrl(root.imageUri, true) == PlaybackUrlResolver.normalizeUrl(uri, true)
  ) return root
  if (root is ViewGroup) {
    for (index in 0 until root.childCount) {
      findSourceView(root.getChildAt(index), tag, uri)?.let { return it }
    }
  }
  return null
}
