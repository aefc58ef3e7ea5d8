/*
 * ArrayMap that caches its hashCode and clears the cache in each overridden mutator, so the next
 * hashCode call recomputes it from the current contents.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class HashCachingMap extends ArrayMap {
    public int hashCache;

    public HashCachingMap(int i) {
        super(i);
    }

    @Override
    public final void clear() {
        hashCache = 0;
        super.clear();
    }

    @Override
    public final void putAll(SimpleArrayMap map) {
        hashCache = 0;
        super.putAll(map);
    }

    @Override
    public final Object removeAt(int index) {
        hashCache = 0;
        return super.removeAt(index);
    }

    @Override
    public final int hashCode() {
        // Zero also means not yet computed, so a map whose hash really is 0, such as an empty one,
        // recomputes it on every call.
        if (hashCache == 0) {
            hashCache = super.hashCode();
        }
        return hashCache;
    }

    @Override
    public final Object setValueAt(int i, Object obj) {
        this.hashCache = 0;
        return super.setValueAt(i, obj);
    }

    @Override
    public final Object put(Object key, Object obj) {
        this.hashCache = 0;
        return super.put(key, obj);
    }
}
