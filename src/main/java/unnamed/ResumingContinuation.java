/*
 * Continuation used by SuspendingTask.execute: invokeSuspend stores the resumed result, sets
 * label's sign bit, and re-enters execute with this object.
 */
package unnamed;

public final class ResumingContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public JobHandle job;
    public ContinuationHandle continuation;
    public final SuspendingTask owner;

    public ResumingContinuation(SuspendingTask owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object Result) {
        this.result = Result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
