package unnamed;

/**
 * Only passes the value to ConstantValue and adds no behaviour.
 */
public abstract class WrappedValueBase extends ConstantValue {
    public WrappedValueBase(Object value) {
        super(value);
    }
}
