/*
 * Resumes a suspended SuspendTask: it stores the result, sets the label's sign bit, and re-enters
 * the owner's run with this continuation.
 */
package unnamed;

public final class ResumeContinuation2 extends BaseContinuation {
    public Object result;
    public int label;
    public final SuspendTask owner;

    public ResumeContinuation2(SuspendTask task, BaseContinuation baseContinuation) {
        super((BaseContinuation) baseContinuation);
        this.owner = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
