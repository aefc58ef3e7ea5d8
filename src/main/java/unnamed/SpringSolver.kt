package unnamed

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A damped spring (stiffness, damping, mass) moving from `from` to `to` with a start velocity,
 * solved in closed form: stateAt(seconds) gives position and velocity at any time.
 */
class SpringSolver(
  stiffness: Double,
  damping: Double,
  mass: Double,
  private val from: Double,
  private val to: Double,
  private val velocity: Double,
) {
  class State(val position: Double, val velocity: Double)

  private val omega = sqrt(stiffness / mass)
  private val zeta = damping / (2.0 * sqrt(stiffness * mass))

  /** Offset from the rest position after t seconds. */
  private fun offset(t: Double): Double {
    val y0 = from - to
    return when {
      zeta < 1.0 -> {
        val damped = omega * sqrt(1.0 - zeta * zeta)
        exp(-zeta * omega * t) * (y0 * cos(damped * t) + (velocity + zeta * omega * y0) / damped * sin(damped * t))
      }
      zeta == 1.0 -> exp(-omega * t) * (y0 + (velocity + omega * y0) * t)
      else -> {
        val root = sqrt(zeta * zeta - 1.0)
        val r1 = -omega * (zeta - root)
        val r2 = -omega * (zeta + root)
        val a = (velocity - r2 * y0) / (r1 - r2)
        a * exp(r1 * t) + (y0 - a) * exp(r2 * t)
      }
    }
  }

  fun stateAt(seconds: Double): State {
    val h = 1e-4
    return State(to + offset(seconds), (offset(seconds + h) - offset(seconds)) / h)
  }

  /** Milliseconds until the spring stays within the tolerances of rest (at most 10 s). */
  fun settleDuration(positionTolerance: Double, velocityTolerance: Double): Long {
    var settledAt = 0L
    for (ms in 0L..10_000L) {
      val state = stateAt(ms / 1000.0)
      if (abs(state.position - to) > positionTolerance || abs(state.velocity) > velocityTolerance) settledAt = ms + 1
    }
    return settledAt
  }
}
