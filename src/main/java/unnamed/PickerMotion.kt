package unnamed

/** The picker's motion: the tray's height spring and the gift sheet's closing curve. */
object PickerMotion {
  class Spring(val stiffness: Double, val damping: Double, val mass: Double)

  // Nearly critically damped (ratio about 0.97): the tray settles without a visible bounce.
  val sheetSpring = Spring(380.0, 38.0, 1.0)

  // An accelerating exit: slow off the start, leaving at full speed.
  val closeCurve = floatArrayOf(0.4f, 0f, 1f, 1f)
}
