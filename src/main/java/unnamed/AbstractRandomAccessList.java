/*
 * Abstract persistent-list base tagged for random access; its constructor always passes false to
 * the parent.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomAccessList extends AbstractPersistentList implements RandomAccess, RandomAccessMarker {
  protected AbstractRandomAccessList() {
    super(false);
  }
}
