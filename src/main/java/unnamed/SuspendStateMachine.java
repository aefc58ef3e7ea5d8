/*
 * Continuation object that records the value it is resumed with and calls AsyncGPT.syncGPT2execute
 * again, passing itself.
 */
package unnamed;

public final class SuspendStateMachine extends ContinuationBase {
  public int label;
  public Object result;

  @Override
  public final Object invokeSuspend(Object dataRaw) {
    this.result = dataRaw;
    // Sets the sign bit of label while keeping its lower bits.
    this.label |= Integer.MIN_VALUE;
    return AsyncGPT.syncGPT2execute(null, null, null, this);
  }

  public SuspendStateMachine(CoroutineContinuation completion) {
    super(completion);
  }
}
