/*
 * Wraps a single int axis value as a value type: two instances are equal exactly when their ints
 * match, the hash is the int's own hash, and toString shows the value inside the full type name.
 */
package unnamed;

public final class IndirectMotionAxis {
    public final int value;

    public IndirectMotionAxis(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equals;
        if (object instanceof IndirectMotionAxis && this.value == ((IndirectMotionAxis)object).value) {
            equals = true;
        } else {
            equals = false;
        }

        return equals;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return StringJoin.wrap(this.value, "IndirectPointerEventPrimaryDirectionalMotionAxis(value=", ")");
    }
}
