package unnamed;

import java.util.LinkedHashMap;

/**
 * Stable RecyclerView ids handed out per message id, in the order the ids are first seen.
 */
public final class StableIdMap {
    public final LinkedHashMap<String, Long> ids = new LinkedHashMap<>();
    public long nextId;

    public StableIdMap(long firstId) {
        this.nextId = firstId;
    }

    public long idFor(String key) {
        Long id = ids.get(key);
        if (id == null) {
            id = nextId++;
            ids.put(key, id);
        }
        return id;
    }
}
