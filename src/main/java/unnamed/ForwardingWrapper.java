/*
 * Final GeneratedBuilder subclass that only passes its WrappedTarget to the superclass
 * constructor.
 */
package unnamed;

public final class ForwardingWrapper extends GeneratedBuilder {
    public ForwardingWrapper(final WrappedTarget wrapped) {
        super(wrapped);
    }
}
