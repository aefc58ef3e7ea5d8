/*
 * Immutable pairing of an execution time with a result list, and it iterates as that list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Snapshot2 implements Iterable, ResultList {
    public final ExecutionTime executionTime;
    public final List results;

    public Snapshot2(ExecutionTime executionTime, ArrayList results) {
        // Both arguments are null-checked by getClass.
        executionTime.getClass();
        results.getClass();
        this.executionTime = executionTime;
        this.results = results;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class cls = null;
        if (obj != null) {
            cls = obj.getClass();
        }
        // Requires the exact class. Equality and hashing look only at results, so snapshots that
        // differ only in executionTime compare equal.
        if (!Snapshot2.class.equals(cls)) {
            return false;
        }
        obj.getClass();
        Snapshot2 other = (Snapshot2) obj;
        if (!StringUtils.areEqual(this.results, other.results)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.results.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return this.results.iterator();
    }

    @Override
    public final String toString() {
        return "Snapshot{executionTime=" + this.executionTime + ", results=" + this.results + "}";
    }
}
