/*
 * Singleton holding a shared WeakHashMap whose entries disappear once their keys are otherwise
 * unreachable.
 */
package unnamed;

import java.util.WeakHashMap;

public final class WeakRegistry {
    public static final WeakRegistry INSTANCE = new WeakRegistry();
    public static final WeakHashMap cache = new WeakHashMap();
}
