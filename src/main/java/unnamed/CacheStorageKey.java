/*
 * Immutable key combining a storage key string with two cache flags. equals, hashCode and toString
 * cover all three fields, so two keys match only when the string and both flags agree.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CacheStorageKey {
    public final String storageKey;
    public final boolean canReadFromCache;
    public final boolean cacheable;

    public CacheStorageKey(String storageKey, boolean canReadFromCache, boolean cacheable) {
        this.storageKey = storageKey;
        this.canReadFromCache = canReadFromCache;
        this.cacheable = cacheable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheStorageKey)) {
            return false;
        }
        CacheStorageKey cacheStorageKey = (CacheStorageKey) obj;
        return Intrinsics.areEqual(this.storageKey, cacheStorageKey.storageKey) && this.canReadFromCache == cacheStorageKey.canReadFromCache && this.cacheable == cacheStorageKey.cacheable;
    }

    @Override
    public final int hashCode() {
        // Calls storageKey.hashCode() directly, so storageKey must be non-null even though equals
        // tolerates null.
        return Boolean.hashCode(this.cacheable) + HashCombiner.combineBoolean(this.storageKey.hashCode() * 31, 31, this.canReadFromCache);
    }

    @Override
    public final String toString() {
        return ViewDimens.appendLast(new StringBuilder("CacheStorageKey(storageKey=").append(this.storageKey).append(", canReadFromCache=").append(this.canReadFromCache).append(", cacheable="), this.cacheable, ")");
    }
}
