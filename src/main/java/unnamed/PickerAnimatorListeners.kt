package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import expo.modules.eternalchat.EternalChatPickerView

/**
 * End of the tray's height animation: the animator and its completion are cleared and the
 * completion runs once. A cancel leaves the completion to whoever cancelled (they take it first).
 */
internal class HeightAnimatorListener(
  private val picker: EternalChatPickerView,
  private val target: Int,
  private val completion: (() -> Unit)?,
) : AnimatorListenerAdapter() {
  private var canceled = false

  override fun onAnimationCancel(animation: Animator) {
    canceled = true
  }

  override fun onAnimationEnd(animation: Animator) {
    if (picker.heightAnimator === animation) picker.heightAnimator = null
    if (canceled) return
    picker.setTrayHeight(target)
    if (picker.heightCompletion === completion) {
      picker.heightCompletion = null
      completion?.invoke()
    }
  }
}

/** End of the gift sheet's close fade: the dialog goes and the panel is hidden. */
internal class PickerAnimatorListener(private val picker: EternalChatPickerView) : AnimatorListenerAdapter() {
  private var canceled = false

  override fun onAnimationCancel(animation: Animator) {
    canceled = true
  }

  override fun onAnimationEnd(animation: Animator) {
    if (canceled || picker.giftCloseAnimator !== animation) return
    picker.giftCloseAnimator = null
    picker.closeDialog()
    picker.panel.visibility = View.GONE
  }
}
