package unnamed

/*
 * Which ways of dismissing a bottom sheet JS allows (its six dismiss props), and the header frame
 * that a drag may start from.
 */
enum class PermissionTarget { HEADER, CONTENT }

data class SheetPermissions(
  val hasDismissHandler: Boolean,
  val dismissOnBackdropPress: Boolean,
  val dragToDismiss: Boolean,
  val dragToDismissFromContent: Boolean,
  val dismissOnBack: Boolean,
  val dismissOnEscape: Boolean,
) {
  /** The sheet follows a finger at all. */
  val dragAllowed: Boolean
    get() = dragToDismiss

  /** A drag past the threshold may ask JS to close: only JS that handles requests is asked. */
  val dragDismissAllowed: Boolean
    get() = hasDismissHandler

  /**
   * With a header, a drag starting in the content counts only when dragToDismissFromContent is
   * set; without one the whole sheet is the handle.
   */
  fun allows(reason: DismissReason, target: PermissionTarget, hasHeader: Boolean): Boolean =
    hasDismissHandler && when (reason) {
      DismissReason.PROGRAMMATIC -> true
      DismissReason.BACKDROP -> dismissOnBackdropPress
      DismissReason.BACK -> dismissOnBack
      DismissReason.ESCAPE -> dismissOnEscape
      DismissReason.DRAG -> dragToDismiss && (target == PermissionTarget.HEADER || !hasHeader || dragToDismissFromContent)
    }
}

/** The sheet's header in dp, relative to the sheet's top left corner. */
data class SheetHeaderFrame(val x: Float, val y: Float, val width: Float, val height: Float) {
  fun isValid(): Boolean = width > 0F && height > 0F && listOf(x, y, width, height).all { it.isFinite() }

  fun contains(xDp: Float, yDp: Float): Boolean = xDp >= x && xDp < x + width && yDp >= y && yDp < y + height
}
