package unnamed;

import java.util.RandomAccess;

/**
 * Adds only the RandomAccess marker and declares no members of its own.
 */
public abstract class AbstractRandomAccessCollection extends BaseMutableList implements RandomAccess, ListMarker {
}
