/*
 * Abstract IntegerValueConstant subclass that passes its value straight to the superclass.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueConstant;

public abstract class WrappedValueBase extends IntegerValueConstant {
    public WrappedValueBase(Object value) {
        super(value);
    }
}
