/*
 * Base for multimap implementations that builds its entries, key-set and asMap views lazily
 * through the subclass factory methods, caching each in a transient field. Value lookup, pair
 * removal, equality, hashing and the string form all go through the asMap view, which maps each
 * key to its collection of values.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.google.common.collect.Multimap;

public abstract class AbstractMultimap implements Multimap {

	public transient Collection entries;

	public transient Set keySet;

	public transient Collection values;

	public transient Map map;

	public AbstractMultimap() {}

	@Override
	public Collection entries() {
		// Built on the first call and reused after that; the field is transient, so after
		// deserialization the view is rebuilt on demand, as for keySet and asMap.
		Collection collection = this.entries;
		if (collection == null) {
			collection = createEntries();
			this.entries = collection;
		}
		return collection;
	}

	@Override
	public Map asMap() {
		Map asMap = this.map;
		if (asMap == null) {
			asMap = createAsMap();
			this.map = asMap;
		}
		return asMap;
	}

	public boolean containsValue(Object obj) {
		// Scans each key's value collection in turn and returns at the first match, so cost grows
		// with the total number of values.
		Iterator valuesIt = asMap().values().iterator();
		while (valuesIt.hasNext()) {
			if (((Collection) valuesIt.next()).contains(obj)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof Multimap) {
			// Any Multimap with an equal asMap view counts as equal, whatever its class; hashCode
			// and toString also go through asMap, so all three agree.
			return asMap().equals(((Multimap) obj).asMap());
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return asMap().hashCode();
	}

	@Override
	public Set keySet() {
		Set keySet = this.keySet;
		if (keySet == null) {
			Set obj = createKeySet();

			this.keySet = obj;
			return obj;
		} else {
			return keySet;
		}
	}

	@Override
	public boolean remove(Object obj, Object obj2) {
		// A key with no collection returns false without creating one; otherwise the result is
		// that collection's own remove.
		Collection it = (Collection) asMap().get(obj);
		if (it == null) {
			return false;
		}
		return it.remove(obj2);
	}

	@Override
	public final String toString() {
		return asMap().toString();
	}

	public abstract Map createAsMap();

	public abstract Collection createEntries();

	public abstract Set createKeySet();

	public abstract Iterator entryIterator();

	public AbstractMultimap(int i) {}
}
