/*
 * Holds a static shared ObjectMap. clearRegistry, synchronized on the class, walks the map's
 * values and then empties it.
 */
package unnamed;

import java.util.Iterator;

public abstract class ObjectRegistry {
    public static final ObjectMap registry = new ObjectMap(0);

    public static synchronized void clearRegistry() {
        Iterator it = ((ObjectMapValues) registry.values()).iterator();
        while (it.hasNext()) {
            ((ObjectRegistry) it.next()).getClass();
            throw null;
        }
        registry.clear();
    }
}
