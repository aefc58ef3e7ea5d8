/*
 * Supplies the Integer at index 2 of values, and all three kind branches read that same element.
 * getClass() makes a null element throw NullPointerException, a list of fewer than three elements
 * throws IndexOutOfBoundsException, and a non-Integer element throws ClassCastException.
 */
package unnamed;

import java.util.List;

public final class IndexedIntegerGetter implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final List values;

    public IndexedIntegerGetter(int kind, List values) {
        this.kind = kind;
        this.values = values;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                Object value = this.values.get(2);
                value.getClass();
                return (Integer)value;
            }
            case 1: {
                Object value = this.values.get(2);
                value.getClass();
                return (Integer)value;
            }
            default: {
                Object value = this.values.get(2);
                value.getClass();
                return (Integer)value;
            }
        }
    }
}
