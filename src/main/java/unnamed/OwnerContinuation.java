/*
 * Saves the resumed value and re-enters the host's execute with this continuation.
 */
package unnamed;

public final class OwnerContinuation extends BaseContinuation
{
    public Object result;

    public int label;

    public final CoroutineOwner host;

    public OwnerContinuation(final CoroutineOwner host, BaseContinuation completion)
    {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        this.result = obj;
        // Sets the sign bit and keeps the low bits: label 2 becomes Integer.MIN_VALUE | 2.
        this.label |= Integer.MIN_VALUE;
        return this.host.execute(false, this);
    }
}
