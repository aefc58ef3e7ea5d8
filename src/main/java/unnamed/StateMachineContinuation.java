/*
 * Resumption state for StateHolder.process: each resume stores the incoming value, sets the top
 * bit of label and hands this object back to process, returning its result.
 */
package unnamed;

public final class StateMachineContinuation extends BaseContinuation {
    public int label;
    public UpdateStep step;
    public ResultHolder result;
    public UpdateOwner owner;
    public Object value;
    public final StateHolder stateHolder;

    public StateMachineContinuation(StateHolder holder, BaseContinuation continuation) {
        super(continuation);
        this.stateHolder = holder;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        label |= 0x80000000;
        return stateHolder.process(this);
    }
}
