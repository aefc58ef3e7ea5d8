package unnamed

import android.graphics.Path
import android.graphics.PointF
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

/** A cubic curve from (0, 0) through the control points p1 and p2 to p3. */
class BezierCurve(@JvmField val p1: PointF, @JvmField val p2: PointF, @JvmField val p3: PointF)

class BezierInterpolator(p1: PointF, p2: PointF, p3: PointF) :
  Interpolator by PathInterpolator(Path().apply { cubicTo(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y) })

/** The chat views' motion: easing curves and spring tunings. */
object Interpolators {
  @JvmField val standard = BezierCurve(PointF(0.4f, 0f), PointF(0.2f, 1f), PointF(1f, 1f))
  @JvmField val emphasized = BezierCurve(PointF(0.2f, 0f), PointF(0f, 1f), PointF(1f, 1f))

  /** SpringAnimator's springs when none is given: critically damped. */
  @JvmField val DEFAULT = SpringTuning(380f, 39f)

  // The zoom's springs: SNAP back to the resting zoom, SMOOTH toward a new zoom, RESET on close.
  @JvmField val SNAP = SpringTuning(1500f, 77.5f)
  @JvmField val SMOOTH = SpringTuning(400f, 40f)
  @JvmField val RESET = SpringTuning(600f, 49f)

  @JvmStatic
  fun of(curve: BezierCurve): Interpolator = BezierInterpolator(curve.p1, curve.p2, curve.p3)
}

/** The media viewer's springs (stiffness, damping) and its chrome's fade curve. */
object Springs {
  val open = SpringTuning(320f, 32f)
  val close = SpringTuning(420f, 41f)
  val snapBack = SpringTuning(500f, 36f)
  // With reduced motion: no overshoot.
  val snapBackReduced = SpringTuning(700f, 53f)
  val standard = Interpolators.standard

  fun interpolator(curve: BezierCurve): Interpolator = Interpolators.of(curve)
}
