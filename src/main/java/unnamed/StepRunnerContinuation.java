/*
 * Coroutine continuation for StepRunner. When resumed it stores the result, sets the top bit of
 * label, and calls StepRunner.resume with its host and itself.
 */
package unnamed;

public final class StepRunnerContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public StepRunner spilledRunner;
    public PendingItem spilledItem;
    public final StepRunner host;

    public StepRunnerContinuation(StepRunner host, BaseContinuation continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return StepRunner.resume(this.host, this);
    }
}
