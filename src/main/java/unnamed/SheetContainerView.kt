package unnamed

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import com.facebook.react.uimanager.JSTouchDispatcher
import com.facebook.react.uimanager.events.EventDispatcher

/**
 * The root of a bottom sheet's dialog. Touches go to React's views inside it as touch events (the
 * dialog is outside React's root view), and a vertical drag on the sheet is taken over by the
 * gesture handler.
 */
class SheetContainerView(context: Context) : FrameLayout(context) {
  var gesture: GestureHandler? = null
  var layoutChanged: (() -> Unit)? = null
  var eventDispatcher: EventDispatcher? = null
  private val touchDispatcher = JSTouchDispatcher(this)

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    layoutChanged?.invoke()
  }

  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    eventDispatcher?.let { touchDispatcher.handleTouchEvent(event, it) }
    val dragging = gesture?.onTouch(event) == true
    // The drag takes the touch from React's views: JS hears it cancelled.
    if (dragging) {
      eventDispatcher?.let { touchDispatcher.onChildStartedNativeGesture(event, it) }
    }
    return dragging
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    eventDispatcher?.let { touchDispatcher.handleTouchEvent(event, it) }
    gesture?.onTouch(event)
    // Touches that reach the root are the sheet's: none falls through to the activity.
    return true
  }

  fun cancelGesture() {
    gesture?.reset()
  }
}
