package unnamed

/**
 * Runs one controller command on [target]: kind 0 finalizes, 1 gets all, 2 resets, any other kind steps.
 */
internal class AsyncActionLambda(private val kind: Int, private val controller: AsyncController, private val target: AsyncTarget) {
    /**
     * Results of getAll and step are returned as-is; reset and finalize yield Unit so every branch
     * returns a value.
     */
    suspend fun run(): Any? = when (kind) {
        1 -> controller.getAllAsync(target)
        2 -> {
            controller.resetAsync(target)
            Unit
        }
        0 -> {
            controller.finalizeAsync(target)
            Unit
        }
        else -> controller.stepAsync(target)
    }
}
