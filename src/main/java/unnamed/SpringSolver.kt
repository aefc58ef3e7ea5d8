package unnamed

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A damped spring (stiffness k, damping c, mass m) going from x0 to x1 with start velocity v0,
 * solved in closed form; time in seconds.
 */
class SpringSolver(
  private val k: Double,
  private val c: Double,
  private val m: Double,
  private val x0: Double,
  private val x1: Double,
  private val v0: Double,
) {
  class State(@JvmField val position: Double, @JvmField val velocity: Double)

  private val omega = sqrt(k / m)
  private val zeta = c / (2.0 * sqrt(k * m))

  fun stateAt(t: Double): State {
    // Displacement from the rest point x1.
    val d0 = x0 - x1
    return if (zeta < 1.0) {
      val wd = omega * sqrt(1.0 - zeta * zeta)
      val a = d0
      val b = (v0 + zeta * omega * d0) / wd
      val decay = exp(-zeta * omega * t)
      val d = decay * (a * cos(wd * t) + b * sin(wd * t))
      val v = decay * ((b * wd - zeta * omega * a) * cos(wd * t) - (a * wd + zeta * omega * b) * sin(wd * t))
      State(x1 + d, v)
    } else {
      // Critically (or over-) damped: no overshoot.
      val a = d0
      val b = v0 + omega * d0
      val decay = exp(-omega * t)
      State(x1 + (a + b * t) * decay, (b - omega * (a + b * t)) * decay)
    }
  }

  /** Milliseconds until the spring stays within the position and velocity thresholds (at most 10 s). */
  fun settleDuration(positionThreshold: Double, velocityThreshold: Double): Long {
    var settled = 0L
    for (ms in 0L..10_000L step 4L) {
      val state = stateAt(ms / 1000.0)
      if (abs(state.position - x1) > positionThreshold || abs(state.velocity) > velocityThreshold) settled = ms + 4L
    }
    return settled
  }
}
