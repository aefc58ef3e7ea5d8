/*
 * Base for wrappers around another BubbleColors: subclasses supply getDelegate, and getTypeRef and
 * toString both call it again each time rather than caching the delegate.
 */
package unnamed;

public abstract class DelegatingWrapper extends BubbleColors {
    public abstract BubbleColors getDelegate();

    @Override
    public TypeRef getTypeRef() {
        return getDelegate().getTypeRef();
    }

    @Override
    public final String toString() {
        FieldStringBuilder builder = ToStringSupport.toStringHelper(this);
        builder.add(getDelegate(), "delegate");
        return builder.toString();
    }
}
