/*
 * Subclass of RetryHandler that only passes an id and a flag to its constructor and adds nothing.
 */
package unnamed;

public final class SizedFlagKey extends RetryHandler
{
    public SizedFlagKey(final int id, final boolean flag) {
        super(id, flag);
    }
}
