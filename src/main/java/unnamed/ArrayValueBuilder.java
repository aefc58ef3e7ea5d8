/*
 * Collects elements into the inherited array through add, then turns the filled part of that array
 * into a read-only list in build.
 */
package unnamed;

public final class ArrayValueBuilder extends ArrayBackedBuilder
{
    @Override
    public final CollectionBuilder add(final Object element) {
        this.append(element);
        return this;
    }

    public final ArrayReadOnlyList build() {
        // Marks the builder as built, then wraps the current size and contents array in a
        // read-only list.
        this.built = true;
        return ReadOnlyList.fromArray(this.size, this.contents);
    }

    public ArrayValueBuilder(final int capacity) {
        super(capacity);
    }
}
