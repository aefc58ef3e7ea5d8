package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * A full-size layer of a bottom sheet's dialog: the backdrop layer below, the sheet layer above.
 * Its children keep the frames React's layout (or the controller) gave them. The sheet layer
 * takes touches that land on the sheet, so they don't reach the backdrop beneath and dismiss it.
 */
class SheetLayerView(context: Context, private val isSheet: Boolean) : FrameLayout(context) {
  init {
    clipChildren = false
    clipToPadding = false
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) = Unit

  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (!isSheet) {
      return super.onTouchEvent(event)
    }
    val bounds = Rect()
    for (i in 0 until childCount) {
      val child = getChildAt(i)
      child.getHitRect(bounds)
      if (child.visibility == View.VISIBLE && bounds.contains(event.x.toInt(), event.y.toInt())) {
        return true
      }
    }
    return false
  }
}
