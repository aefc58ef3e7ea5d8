/*
 * Key that pairs an index with a Method and makes the method reflectively accessible when built.
 * Equality and hashing use only the index and the method name, so overloads that share a name and
 * index count as the same key.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {
    public final Method method;
    public final int index;

    public MethodKey(int n2, Method method) {
        this.index = n2;
        this.method = method;
        // Done once here so later reflective calls can reach non-public methods.
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof MethodKey) {
                object = (MethodKey)object;
                if (!(this.index == ((MethodKey)object).index && this.method.getName().equals(((MethodKey)object).method.getName()))) return false;
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, a method named "a" at index 2 hashes to "a".hashCode() + 62.
        return this.method.getName().hashCode() + this.index * 31;
    }
}
