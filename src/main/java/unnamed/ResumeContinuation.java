/*
 * Continuation for a suspended dispatch call: resuming stores the result and re-enters the
 * dispatcher's dispatch with this object.
 */
package unnamed;

public final class ResumeContinuation extends BaseContinuation {
    public final SuspendingDispatcher owner;
    public Object result;
    public int label;

    public ResumeContinuation(SuspendingDispatcher dispatcher, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set on every resume, before dispatch is called again with zero
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.dispatch(0L, 0L, this);
    }
}
