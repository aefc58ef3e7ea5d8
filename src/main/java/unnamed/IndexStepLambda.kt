package unnamed

/**
 * Moves the controller's index: kinds 0 and 1 scroll one forward or back, 2 and 3 seek one forward
 * or back, any other kind commits [index].
 */
internal class IndexStepLambda(private val kind: Int, private val controller: TextFieldState2, private val index: Int = 0) {
    suspend fun run() {
        when (kind) {
            // Target is one past the item count, e.g. five items gives index 6; an
            // IllegalArgumentException from scrollToIndex is swallowed.
            0 -> try {
                controller.scrollToIndex(controller.state.items.size() + 1)
            } catch (e: IllegalArgumentException) {
                // ignored
            }
            1 -> try {
                controller.scrollToIndex(controller.state.items.size() - 1)
            } catch (e: IllegalArgumentException) {
                // ignored
            }
            // Unlike the scroll kinds, seek failures are not caught and reach the caller.
            2 -> TextFieldState2.seekTo(
                    controller,
                    controller.state.items.size() + 1
                )
            3 -> TextFieldState2.seekTo(controller, controller.state.items.size() - 1)
            else -> controller.commitIndex(index)
        }
    }
}
