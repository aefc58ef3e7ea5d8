/*
 * Holds the locals of SuspendingTask.execute between suspension points, so that a later resume can
 * re-enter that method with the same state.
 */
package unnamed;

import java.util.List;

// Continuation state for SuspendingTask.execute.
public final class SuspendContinuation3 extends BaseContinuation {
    public SessionData session;
    public RequestData request;
    public List items;
    public Object input;
    public long startTime;
    public long endTime;
    public Object result;
    public int resultFlags;
    public int index;
    public int label;

    public final SuspendingTask owner;

    public SuspendContinuation3(final SuspendingTask owner, final BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the top bit of resultFlags after storing the resumed value, then calls
        // owner.execute with this object.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
