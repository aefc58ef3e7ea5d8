package unnamed

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.widget.TextView
import androidx.dynamicanimation.animation.DynamicAnimation

// The send motion's parts: what it captures of the composer (MotionSource, StyledText), what it
// moves (GlyphMotion, FloatAnimation), the state of one send (SendState) and the motions by
// presentation session (SendPairs).

/**
 * A text as laid out on screen: a copy of its layout, so later edits of the view don't change it,
 * with the window position (origin) and scale of the layout's top left.
 */
class StyledText(
  @JvmField val layout: Layout,
  @JvmField val origin: PointF,
  @JvmField val scale: Float
) {
  @JvmField val paint: TextPaint = layout.paint

  fun text(): String = layout.text.toString()

  /** The range's start, the starts of the lines it crosses, and its end. */
  fun breakOffsets(range: IntRange): List<Int> {
    val offsets = arrayListOf(range.first)
    for (line in layout.getLineForOffset(range.first) + 1..layout.getLineForOffset(range.last)) {
      offsets.add(layout.getLineStart(line))
    }
    offsets.add(range.last + 1)
    return offsets
  }

  /** The range's box in layout pixels; null unless it is on one line. */
  fun glyphBounds(range: IntRange): RectF? {
    if (range.isEmpty() || range.last >= layout.text.length) return null
    val line = layout.getLineForOffset(range.first)
    if (line != layout.getLineForOffset(range.last)) return null
    val left = layout.getPrimaryHorizontal(range.first)
    val width = paint.measureText(layout.text, range.first, range.last + 1)
    return RectF(left, layout.getLineTop(line).toFloat(), left + width, layout.getLineBottom(line).toFloat())
  }

  /** Where the range starts in the window: its left edge and its line's baseline. */
  fun position(range: IntRange): Pair<Float, Float>? {
    if (range.isEmpty() || range.last >= layout.text.length) return null
    val line = layout.getLineForOffset(range.first)
    return Pair(origin.x + layout.getPrimaryHorizontal(range.first) * scale, origin.y + layout.getLineBaseline(line) * scale)
  }

  companion object {
    /** The text of view as it shows now; null before its first layout. */
    @JvmStatic
    fun of(view: TextView): StyledText? {
      val shown = view.layout ?: return null
      val text = shown.text.toString()
      val layout = StaticLayout.Builder.obtain(text, 0, text.length, TextPaint(shown.paint), shown.width)
        .setAlignment(shown.alignment)
        .setLineSpacing(view.lineSpacingExtra, view.lineSpacingMultiplier)
        .setIncludePad(view.includeFontPadding)
        .build()
      val location = IntArray(2)
      view.getLocationInWindow(location)
      return StyledText(
        layout,
        PointF(
          location[0] + (view.compoundPaddingLeft - view.scrollX) * view.scaleX,
          location[1] + (view.extendedPaddingTop - view.scrollY) * view.scaleY
        ),
        view.scaleX
      )
    }
  }
}

/** The composer's pill as the send captured it. */
class MotionSource(
  @JvmField val bitmap: Bitmap,
  @JvmField val bounds: RectF,
  @JvmField val cornerRadius: Float,
  @JvmField val text: StyledText,
  @JvmField val pillHeight: Int,
  @JvmField val canonicalHeight: Int,
  @JvmField val rootTop: Float,
  @JvmField val width: Int,
  @JvmField val fontScale: Float,
  @JvmField val density: Float
) {
  /** The least distance the motion counts as travelling: the pill's height. */
  @JvmField val minTravel = bounds.height()
}

/**
 * A value moving from `from` to `to` as the motion's progress goes from 0 to 1; its velocity is
 * the progress's, scaled. A new target in the first half keeps the value where it is at the
 * current progress; later (the spring near or past its end) the whole course moves with the
 * target, as re-basing there would steepen it without bound.
 */
class FloatAnimation(@JvmField var from: Float, @JvmField var to: Float) {
  fun sample(time: Double, progress: Float, velocity: Float): Pair<Float, Float> =
    Pair(from + (to - from) * progress, (to - from) * velocity)

  fun retarget(target: Float, progress: Float, velocity: Float, time: Double) {
    if (target == to) return
    from = if (progress <= 0.5f) (sample(time, progress, velocity).first - target * progress) / (1f - progress) else from + target - to
    to = target
  }
}

/** One glyph's bitmap on its way from the composer to its place in the sent row. */
class GlyphMotion(
  @JvmField val bitmap: Bitmap,
  @JvmField val left: FloatAnimation,
  @JvmField val baseline: FloatAnimation,
  @JvmField val baselineOffset: Float,
  @JvmField val startScale: Float,
  @JvmField val endScale: Float,
  @JvmField val targetIndex: Int,
  @JvmField val range: IntRange
)

/** A glyph drawn out of the source text, where it sits in the window. */
class GlyphSnapshot(@JvmField val bounds: RectF, @JvmField val baseline: Float, @JvmField val bitmap: Bitmap)

enum class SendPhase { CAPTURED, ACCEPTED, PREPARED, FLIGHT, FINISHED }

/**
 * One send: its nonce and the composer's event count at the tap, where it stands, and what it has
 * done (inTransfer: the motion holds the rows; draftCleared: the text left the composer).
 */
class SendState(@JvmField val nonce: Long, @JvmField val eventCount: Int) {
  @JvmField var phase = SendPhase.CAPTURED
  @JvmField var inTransfer = false
  @JvmField var draftCleared = false
  @JvmField var rowKey: String? = null
  @JvmField var acceptedAtMs: Long? = null
}

/** The send motions by presentation session: a composer and a timeline meet in one. */
object SendPairs {
  @JvmField val pairs = LinkedHashMap<PresentationSession, ChatSendMotion>()

  /** The motion of the session, made on first use; none without a session. */
  @JvmStatic
  fun pairFor(key: PresentationSession?): ChatSendMotion? = key?.let { pairs.getOrPut(it) { ChatSendMotion(it) } }
}

/** The frame loop of a flight: the motion takes the spring's progress each frame until it ends. */
class SendMotionFrame(private val motion: ChatSendMotion) : Runnable {
  override fun run() {
    motion.updateFromGesture(motion.progress, motion.velocity)
    if (!motion.isInFlight) return
    if (motion.sendSpring?.isRunning != false) motion.sendRoot?.postOnAnimation(this)
  }
}

/** The spring's frames: progress and velocity for the frame loop, which runs on the next frame. */
class FrameListener(private val motion: ChatSendMotion, private val root: View) : DynamicAnimation.OnAnimationUpdateListener {
  override fun onAnimationUpdate(animation: DynamicAnimation<*>, value: Float, velocity: Float) {
    motion.progress = value
    motion.velocity = velocity
    root.removeCallbacks(motion.frameTask)
    root.postOnAnimation(motion.frameTask)
  }
}

/** The spring has come to rest: the last update, at rest, settles the flight (once). */
class SettleListener(private val settled: kotlin.jvm.internal.Ref.BooleanRef, private val motion: ChatSendMotion) :
  DynamicAnimation.OnAnimationEndListener {
  override fun onAnimationEnd(animation: DynamicAnimation<*>, canceled: Boolean, value: Float, velocity: Float) {
    if (canceled || !settled.element) return
    settled.element = false
    // Two settled updates in a row complete the flight.
    repeat(2) { if (motion.isInFlight) motion.updateFromGesture(value, 0f) }
  }
}

/** A send not in flight 1000 ms after its tap falls back (its draft comes back). */
class SendTimeout(private val motion: ChatSendMotion, private val nonce: Long) : Runnable {
  override fun run() {
    val send = motion.activeSend ?: return
    if (send.nonce == nonce && !motion.isInFlight) motion.finish("fallback", "timeout")
  }
}

/** A flight still running 1000 ms after it started ends as a bounded fallback. */
class SendMotionBound(private val motion: ChatSendMotion) : Runnable {
  override fun run() {
    if (motion.isInFlight) motion.finish("fallback", "bounded")
  }
}
