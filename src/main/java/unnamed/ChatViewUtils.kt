package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

// Small view helpers of the chat's Expo views (media viewer, menu).

fun View.dp(value: Double): Int = DensityUtils.dp(this, value)

fun roundedBackground(context: Context, fill: Int, radius: Double, stroke: Int? = null): GradientDrawable =
  DensityUtils.roundedBackground(context, fill, radius, stroke, 0)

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

/** Where a view is on screen, in dp, as JS reads an event's anchor. */
fun viewAnchor(view: View): Map<String, Double> {
  val location = IntArray(2)
  view.getLocationOnScreen(location)
  val density = view.resources.displayMetrics.density.toDouble()
  return mapOf(
    "x" to location[0] / density,
    "y" to location[1] / density,
    "width" to view.width / density,
    "height" to view.height / density,
  )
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
