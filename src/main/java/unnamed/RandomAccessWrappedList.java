/*
 * Adds the RandomAccess marker to a wrapped list view; everything else comes from the base class.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessWrappedList extends WrappedListView implements RandomAccess {

    public RandomAccessWrappedList(CollectionMap owner, Object key, List list, WrappedListView parent) {
        super(owner, key, list, parent);
    }
}
