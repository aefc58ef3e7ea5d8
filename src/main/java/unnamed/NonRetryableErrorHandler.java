package unnamed;

public final class NonRetryableErrorHandler extends ScopedCoroutine {
    /**
     * Returning false declines to handle a child's cancellation in this coroutine.
     */
    @Override
    public final boolean childCancelled(Throwable th) {
        return false;
    }

    public NonRetryableErrorHandler(ExecutionContext context, ResumeTarget continuation) {
        super(context, continuation);
    }
}
