/*
 * A continuation frame for SuspendingCollector.collect. When it resumes, it stores the incoming
 * result, marks its label and calls collect again with itself, so collect can pick up from where
 * it suspended.
 */
package unnamed;

public final class CollectContinuation extends BaseContinuation {
	public StateHolder state;
	public Object result;
	public int label;
	public final SuspendingCollector owner;

	public CollectContinuation(SuspendingCollector owner, BaseContinuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit marks the call as a resumption
		this.label |= 0x80000000;
		return this.owner.collect(null, this);
	}
}
