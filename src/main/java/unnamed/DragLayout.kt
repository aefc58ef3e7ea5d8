package unnamed

import android.content.Context
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.hypot

/**
 * The media viewer's root: a drag of the unzoomed media moves it, and on release it is dismissed
 * when it went far or fast enough, else it springs back. Pinches and a zoomed image belong to
 * the zoom view; touches on the chrome belong to the chrome.
 */
class DragLayout(context: Context) : FrameLayout(context) {
  var dragEnabled = true
  var zoomView: ZoomImageView? = null
  var onTouchDown: () -> Unit = {}
  var onTouchRelease: () -> Unit = {}
  var onTap: () -> Unit = {}
  var onDragStart: () -> Unit = {}
  var onDrag: (Float, Float) -> Unit = { _, _ -> }
  var onDragEnd: (Boolean, Float, Float) -> Unit = { _, _, _ -> }
  var isChromeHit: (Float, Float) -> Boolean = { _, _ -> false }

  private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
  private var velocity: VelocityTracker? = null
  private var downX = 0f
  private var downY = 0f
  private var dragging = false
  private var ignored = false

  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    track(event)
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        downX = event.rawX
        downY = event.rawY
        dragging = false
        ignored = isChromeHit(event.rawX, event.rawY)
        if (!ignored) onTouchDown()
      }
      MotionEvent.ACTION_POINTER_DOWN -> ignored = true
      MotionEvent.ACTION_MOVE -> {
        val zoomed = (zoomView?.scaleX ?: 1f) > 1.01f
        if (!ignored && dragEnabled && !zoomed && hypot(event.rawX - downX, event.rawY - downY) > touchSlop) {
          dragging = true
          onDragStart()
          return true
        }
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> finish(event)
    }
    return false
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (event.actionMasked != MotionEvent.ACTION_DOWN) track(event)
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> return true
      MotionEvent.ACTION_MOVE -> {
        if (!dragging && !ignored && dragEnabled && hypot(event.rawX - downX, event.rawY - downY) > touchSlop) {
          dragging = true
          onDragStart()
        }
        if (dragging) onDrag(event.rawX - downX, event.rawY - downY)
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        // A tap on the backdrop, outside the media, toggles the chrome as a tap on the media does.
        if (!dragging && !ignored && event.actionMasked == MotionEvent.ACTION_UP) onTap()
        finish(event)
      }
    }
    return true
  }

  private fun track(event: MotionEvent) {
    val tracker = velocity ?: VelocityTracker.obtain().also { velocity = it }
    tracker.addMovement(event)
  }

  private fun finish(event: MotionEvent) {
    val tracker = velocity
    tracker?.computeCurrentVelocity(1000)
    val vx = tracker?.xVelocity ?: 0f
    val vy = tracker?.yVelocity ?: 0f
    tracker?.recycle()
    velocity = null
    if (dragging) {
      dragging = false
      onDragEnd(shouldDismiss(event.rawX - downX, event.rawY - downY, vx, vy, resources.displayMetrics.density), vx, vy)
    } else if (!ignored) {
      onTouchRelease()
    }
  }

  companion object {
    /**
     * A drag dismisses once it has moved 100 dp, or when it is let go at 1000 dp/s or more in
     * the direction it moved (a flick back toward the centre keeps the media open).
     */
    @JvmStatic
    fun shouldDismiss(dx: Float, dy: Float, vx: Float, vy: Float, density: Float): Boolean {
      val distance = hypot(dx, dy) / density
      if (distance >= 100f) return true
      val outward = if (abs(dy) >= abs(dx)) vy * dy else vx * dx
      return outward > 0f && hypot(vx, vy) / density >= 1000f
    }
  }
}
