/*
 * Abstract mutable list base that adds the RandomAccess marker, so indexed access can be preferred
 * over iteration.
 */
package unnamed;

import kotlin.collections.AbstractMutableList;
import kotlin.jvm.internal.markers.KMutableList;
import java.util.RandomAccess;

public abstract class AbstractRandomAccessCollection extends AbstractMutableList implements RandomAccess, KMutableList {
}
