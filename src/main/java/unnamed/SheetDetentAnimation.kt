/*
 * Moves a sheet's height Animatable to a target detent, either snapping at once or animating
 * through DetentAnimator. It then records the new detent in shared state. run suspends until the
 * move finishes.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

internal class SheetDetentAnimation(
  private val sheet: Animatable<Dp, AnimationVector1D>,
  private val target: Float,
  private val animated: Boolean,
  private val detent: DetentValue,
  private val detentState: MutableState<DetentValue>,
) {
  suspend fun run() {
    // Returning here also leaves detentState unchanged, even when the requested detent differs
    // from the recorded one but has the same height.
    if (sheet.value == Dp(target)) {
      return
    }

    if (!animated) {
      sheet.snapTo(Dp(target))
    } else {
      // This is read before the move starts, so the animator gets the detent being left.
      val current = detentState.value
      DetentAnimator.animate(sheet, target, current, detent)
    }
    // This is set only after snapTo or the animation returns.
    detentState.value = detent
  }
}
