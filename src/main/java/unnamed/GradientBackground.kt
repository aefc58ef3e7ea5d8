package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * A linear gradient through colours at the given stops (0 to 1), left to right or, when vertical,
 * top to bottom, in a rectangle with corners of radius px.
 */
class GradientBackground(
  private val colors: IntArray,
  private val stops: FloatArray,
  private val radius: Int,
  private val vertical: Boolean,
) : Drawable() {
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val rect = RectF()

  override fun onBoundsChange(bounds: Rect) {
    rect.set(bounds)
    paint.shader = LinearGradient(
      rect.left, rect.top,
      if (vertical) rect.left else rect.right, if (vertical) rect.bottom else rect.top,
      colors, stops, Shader.TileMode.CLAMP,
    )
  }

  override fun draw(canvas: Canvas) {
    canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
  }

  // Views that clip to their outline (the gift cards) clip to the rounded corners.
  override fun getOutline(outline: Outline) {
    outline.setRoundRect(bounds, radius.toFloat())
  }

  override fun setAlpha(alpha: Int) {
    paint.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    paint.colorFilter = colorFilter
  }

  @Deprecated("Deprecated in Java")
  override fun getOpacity() = PixelFormat.TRANSLUCENT
}
