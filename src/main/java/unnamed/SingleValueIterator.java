package unnamed;

import com.google.common.collect.UnmodifiableIterator;
import java.util.NoSuchElementException;

// Iterator that contains exactly one value.
public final class SingleValueIterator extends UnmodifiableIterator {
    public final Object value;
    public boolean consumed;

    public SingleValueIterator(final Object value) {
        super();
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        // Returns true until next has handed out the value once.
        return this.consumed ^ true;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.value;
        }
        // A second call has no element left to give.
        throw new NoSuchElementException();
    }
}
