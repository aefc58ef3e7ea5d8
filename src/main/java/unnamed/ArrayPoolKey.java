/*
 * Identifies a pooled array by its element class and size: two keys are equal when their sizes
 * match and they hold the very same Class object (or both null). Keys are mutable, and offer()
 * hands this key back to the pool it was built with.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ArrayPoolKey implements Poolable {

    public final KeyPool pool;
    public Class arrayClass;
    public int size;

    public ArrayPoolKey(KeyPool pool) {
        this.pool = pool;
    }

    @Override
    public final void offer() {
        pool.offer(this);
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (!(o instanceof ArrayPoolKey)) return false;
        ArrayPoolKey that = (ArrayPoolKey) o;
        return this.size == that.size && this.arrayClass == that.arrayClass;
    }

    @Override
    public final int hashCode() {
        int result = Integer.valueOf(this.size).hashCode();
        Class arrayClass = this.arrayClass;
        // Standard 31-multiplier hash over size and class, with a null class counting as 0,
        // matching the null handling in equals.
        result = 31 * result + (arrayClass != null?arrayClass.hashCode():0);
        return result;
    }

    @Override
    public final String toString() {
        return "Key{size=" + this.size + "array=" + this.arrayClass + "}";
    }
}
