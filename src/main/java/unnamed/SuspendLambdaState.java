/*
 * Continuation frame for a suspend call on ReactActivityDelegateImpl. It stores the resumed result
 * and re-enters invokeInternal, which reads label to decide where to continue.
 */
package unnamed;

public final class SuspendLambdaState extends ContinuationImpl {
    public final ReactActivityDelegateImpl owner;
    public int label;
    public Object result;

    public SuspendLambdaState(ReactActivityDelegateImpl reactActivityDelegate, ContinuationImpl kotlinSuspendState) {
        super(kotlinSuspendState);
        this.owner = reactActivityDelegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resumption, so invokeInternal reuses this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return ReactActivityDelegateImpl.invokeInternal(this.owner, this);
    }
}
