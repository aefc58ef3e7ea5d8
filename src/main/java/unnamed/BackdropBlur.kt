package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/** The screen's content that a BackdropBlur over it (in another window) shows blurred. */
class ContentRoot(context: Context) : FrameLayout(context)

/**
 * A view that shows the ContentRoot under it blurred (API 31+), over the window's background and
 * under a tint; it redraws whenever the root does, while active and enabled.
 */
class BackdropBlur(context: Context) : View(context) {
  class Controller(private val view: BackdropBlur) {
    var enabled = true
      private set

    fun setEnabled(value: Boolean) {
      enabled = value
      view.invalidate()
    }
  }

  var active = true
  val controller = Controller(this)
  private var root: ContentRoot? = null
  private var background: Drawable? = null
  private var tint = 0
  private val redraw = ViewTreeObserver.OnPreDrawListener {
    if (active && controller.enabled) invalidate()
    true
  }

  fun attachTo(target: ContentRoot): BackdropBlur {
    root = target
    return this
  }

  fun frameBackground(drawable: Drawable?): BackdropBlur {
    background = drawable
    return this
  }

  fun radius(value: Float): BackdropBlur {
    setRenderEffect(RenderEffect.createBlurEffect(value, value, Shader.TileMode.CLAMP))
    return this
  }

  fun overlayColor(color: Int): BackdropBlur {
    tint = color
    return this
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    root?.viewTreeObserver?.addOnPreDrawListener(redraw)
  }

  override fun onDetachedFromWindow() {
    root?.viewTreeObserver?.removeOnPreDrawListener(redraw)
    super.onDetachedFromWindow()
  }

  override fun onDraw(canvas: Canvas) {
    val target = root
    if (target != null && active && controller.enabled) {
      background?.setBounds(0, 0, width, height)
      background?.draw(canvas)
      // The root is drawn where it is on screen, relative to this view.
      val mine = IntArray(2)
      val its = IntArray(2)
      getLocationOnScreen(mine)
      target.getLocationOnScreen(its)
      val saved = canvas.save()
      canvas.translate((its[0] - mine[0]).toFloat(), (its[1] - mine[1]).toFloat())
      target.draw(canvas)
      canvas.restoreToCount(saved)
    }
    canvas.drawColor(tint)
  }
}
