/*
 * Continuation frame for PointerUtils.collect that keeps mutex, block, flow and collector across
 * suspensions. On resume it stores the result and calls collect with this frame.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FlowCollectionState extends ContinuationImpl {
    public Object result;
    public int label;
    public ValueHolder mutex;
    public Function1 block;
    public FlowCollector flow;
    public FlowCollectorState collector;

    public FlowCollectionState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption, so collect continues from label instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return PointerUtils.collect(null, null, 0L, null, this);
    }
}
