/*
 * Continuation frame for a suspending emitValue call on SuspendingFlowCollector: it keeps a state
 * label, the resumed result and saved caller, collector and value across a suspension. On resume
 * it stores the result and calls emitValue again with itself as the frame.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
    public int label;
    public Object result;
    public CollectorFrame savedCaller;
    public SuspendingFlowCollector savedCollector;
    public Object savedValue;
    public final SuspendingFlowCollector outer;

    public SuspendContinuation(SuspendingFlowCollector suspendingFlowCollector, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.outer = suspendingFlowCollector;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, for example turning 1 into
        // 0x80000001, before the frame goes back to emitValue.
        this.label |= Integer.MIN_VALUE;
        return SuspendingFlowCollector.emitValue(this.outer, null, this);
    }
}
