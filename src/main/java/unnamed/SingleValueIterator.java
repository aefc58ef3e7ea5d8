package unnamed;

// Iterator that contains exactly one value.
public final class SingleValueIterator extends ReadOnlyIterator {
    public final Object value;
    public boolean consumed;

    public SingleValueIterator(final Object value) {
        super(1);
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
        // A second call goes to fail; the null return is reached only if fail returns.
        NoSuchElementThrower.fail();
        return null;
    }
}
