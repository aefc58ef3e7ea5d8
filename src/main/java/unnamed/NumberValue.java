/*
 * Leaf value that holds a long number plus a priority node. It sorts numerically against other
 * number leaves, reports leaf type 3, and includes both the number and the priority in equality,
 * hashing and its hash string.
 */
package unnamed;

public final class NumberValue
extends LeafValue {
    public final long value;

    /**
     * The Long is unboxed here, so a null argument throws NullPointerException.
     */
    public NumberValue(Long l2, ValueNode valueNode) {
        super(valueNode);
        this.value = l2;
    }

    @Override
    public final int compareLeaf(LeafValue leafValue) {
        // The cast assumes the caller only compares leaves of the same type; any other leaf throws
        // ClassCastException.
        NumberValue numberValue = (NumberValue)leafValue;
        long l2 = this.value;
        long l3 = numberValue.value;
        // Comparing instead of subtracting avoids overflow. For example, Long.MIN_VALUE versus 1
        // correctly gives -1.
        if (l2 < l3) return -1;
        if (l2 != l3) return 1;
        return 0;
    }

    @Override
    public final int leafType() {
        return 3;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof NumberValue)) return false;
        NumberValue numberValue = (NumberValue)object;
        if (this.value != numberValue.value) return false;
        if (!this.priority.equals(numberValue.priority)) return false;
        return true;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    /**
     * Returns a new leaf with the same number and the new priority; this instance is left
     * unchanged.
     */
    @Override
    public final ValueNode updatePriority(ValueNode valueNode) {
        return new NumberValue(this.value, valueNode);
    }

    @Override
    public final int hashCode() {
        long l2 = this.value;
        // Folds the high and low 32 bits together, as Long.hashCode does, then adds the priority's
        // hash.
        return this.priority.hashCode() + (int)(l2 ^ l2 >>> 32);
    }

    @Override
    public final String hashRepresentation(int n2) {
        // The result is the priority's hash prefix, then "number:", then the value's hash string.
        return this.priorityHash(n2).concat("number:").concat(HashStrings.toHashString(this.value));
    }
}
