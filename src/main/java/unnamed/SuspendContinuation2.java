/*
 * Holds the state for one suspend call of SuspendFunctions.runSuspend: the state-machine label and
 * the values saved across a suspension. invokeSuspend stores the resumed result, sets the label's
 * sign bit, and calls runSuspend again with itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation2 extends BaseContinuation {
    public Object result;
    public int label;
    public Object spilledFirst;
    public Object spilledSecond;
    public Owner spilledOwner;
    public long spilledLong;

    public final SuspendFunctions outer;

    public SuspendContinuation2(SuspendFunctions suspendFunctions, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.outer = suspendFunctions;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendFunctions.runSuspend(this.outer, null, 0L, null, this);
    }
}
