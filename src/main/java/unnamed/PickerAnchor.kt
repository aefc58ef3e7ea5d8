package unnamed

import android.view.View

/** Where a tapped control sits, in dp of the window, so JS can place a popover beside it. */
object PickerAnchor {
  fun measure(view: View): Map<String, Double> {
    val location = IntArray(2)
    view.getLocationInWindow(location)
    val density = view.resources.displayMetrics.density.toDouble()
    return mapOf(
      "x" to location[0] / density,
      "y" to location[1] / density,
      "width" to view.width / density,
      "height" to view.height / density,
    )
  }
}
