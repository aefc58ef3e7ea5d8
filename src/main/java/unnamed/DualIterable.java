/*
 * Iterable that holds a source object and a delegate iterator and, on each iterator() call, builds
 * a new AdapterIterator over itself in one of two modes chosen by kind.
 */
package unnamed;

import java.util.Iterator;

public final class DualIterable implements Iterable {
    public final int kind;
    public final Object source;
    public final Iterator delegateIterator;

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new AdapterIterator(this, 0);
            // Any kind other than 0, negatives included, selects mode 1.
            default:
                return new AdapterIterator(this, 1);
        }
    }

    public DualIterable(Object obj, Iterator it, int i) {
        this.kind = i;
        this.source = obj;
        this.delegateIterator = it;
    }
}
