package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

import com.google.common.collect.Ordering;

/**
 * An ordering which consists of several subordinate orderings
 */
public final class CompoundComparator extends Ordering implements Serializable {
    /**
     * Order matters: earlier comparators decide first, and equals and hashCode depend on this
     * sequence.
     */
    public final Comparator[] comparators;

    /**
     * Always builds exactly two subordinate comparators, in argument order.
     */
    public CompoundComparator(Comparator comparator1, Comparator comparator2) {
        super();
        this.comparators = new Comparator[] { comparator1, comparator2 };
    }

    /**
     * Returns if this ordering equals the specified object.
     *
     * @param other the object to test
     * @return <code>true</code> iff the object is an ordering maintaining the same subordinate orderings in the same sequence
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (other instanceof CompoundComparator) {
            CompoundComparator that = (CompoundComparator)other;
            // Element-wise comparison, so the same comparators in a different order are not equal.
            return Arrays.equals(comparators, that.comparators);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(comparators);
    }

    /**
     * Returns a string representation of this ordering.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Ordering.compound(");
        sb.append(Arrays.toString(comparators));
        sb.append(")");
        return sb.toString();
    }

    /**
     * Compares given two items with each of the subordinate orderings in sequence, starting with the first one.
     */
    @Override
    public int compare(Object obj1, Object obj2) {
        // The first nonzero result wins; later comparators only break ties. If all return 0, the
        // items compare equal.
        for (int i = 0; i < comparators.length; ++i) {
            Comparator ordering = comparators[i];
            int result = ordering.compare(obj1, obj2);
            if (result != 0) return result;
        }
        return 0;
    }
}
