/*
 * Turns a sheet command into one call on the dependency's owner. It also animates a scale value
 * between 0.8 and 1.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

internal class SheetVisibilityAnimation {
  suspend fun dispatch(
    subject: SheetSubject,
    dependency: SheetDependency,
    expanded: Boolean,
  ) {
    val owner = dependency.owner
    // Any other subject falls through to Unit, and the owner is not touched.
    when (subject) {
      SheetSubject.Dismiss -> owner.setVisible(false)
      SheetSubject.SetDetentExpanded -> owner.setExpandedWithReduceMotion(expanded)
      SheetSubject.ToggleDetent -> owner.toggle()
      else -> Unit
    }
  }

  suspend fun animateScale(
    sheet: Animatable<Float, AnimationVector1D>,
    expanded: Boolean,
    spec: AnimationSpec<Float>,
  ) {
    // A collapsed sheet scales to 0.8 and an expanded one to 1, using the caller's spec.
    val next = if (expanded) 1f else 0.8f
    sheet.animateTo(next, spec)
  }
}
