/*
 * Coroutine continuation for SuspendingHandler.handle. On resume it stores the result, marks
 * label, and calls handle again with null arguments and itself.
 */
package unnamed;

public final class HandlerContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public HandlerState spilledState;
    public final SuspendingHandler host;

    public HandlerContinuation(SuspendingHandler host, BaseContinuation continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label while keeping its lower bits, then hands control back to
        // handle.
        this.label |= Integer.MIN_VALUE;
        return host.handle(null, null, this);
    }
}
