package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.widget.FrameLayout

/**
 * The viewer's media frame: it shows a centred crop of its content, cropWidth × cropHeight px
 * with rounded corners, so the media can fly out of a thumbnail of another shape.
 */
class CropFrameLayout(context: Context) : FrameLayout(context) {
  private var radius = 0f
  private var cropWidth = -1f
  private var cropHeight = -1f
  private val clip = Path()
  private val bounds = RectF()

  init {
    setWillNotDraw(false)
  }

  fun setRadius(value: Float) {
    radius = value
    invalidate()
  }

  fun setCropWidth(value: Float) {
    cropWidth = value
    invalidate()
  }

  fun setCropHeight(value: Float) {
    cropHeight = value
    invalidate()
  }

  override fun dispatchDraw(canvas: Canvas) {
    // A crop not set yet (< 0) shows the whole frame.
    val w = if (cropWidth < 0f) width.toFloat() else cropWidth.coerceAtMost(width.toFloat())
    val h = if (cropHeight < 0f) height.toFloat() else cropHeight.coerceAtMost(height.toFloat())
    bounds.set((width - w) / 2f, (height - h) / 2f, (width + w) / 2f, (height + h) / 2f)
    clip.reset()
    clip.addRoundRect(bounds, radius, radius, Path.Direction.CW)
    val saved = canvas.save()
    canvas.clipPath(clip)
    super.dispatchDraw(canvas)
    canvas.restoreToCount(saved)
  }
}
