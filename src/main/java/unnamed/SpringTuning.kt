package unnamed

import kotlin.math.sqrt

/**
 * A spring's stiffness, damping and mass (SpringAnimator's springs, the zoom's settle springs).
 * Motion stops once it changes less than minimumVisibleChange px a frame.
 */
class SpringTuning(
  @JvmField val stiffness: Float,
  @JvmField val damping: Float,
  @JvmField val mass: Float = 1f,
) {
  fun dampingRatio(): Float = damping / (2f * sqrt(stiffness * mass))

  fun minimumVisibleChange(): Float = 0.5f
}
