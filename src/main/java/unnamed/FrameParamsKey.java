/*
 * Value key made of two ids, two packed sizes, flags, an optional float matrix and a shape holder.
 * equals and hashCode cover all seven fields in the same order, so equal keys hash alike.
 */
package unnamed;

import java.util.Arrays;

public final class FrameParamsKey {
    /**
     * Kept by reference, so equals and hashCode read the array's contents at call time, not at
     * construction.
     */
    public final float[] matrix;
    public final long flags;
    public final long idA;
    public final long idB;
    public final long sizeX;
    public final long sizeY;
    public final LayoutNodeHolder shape;

    public FrameParamsKey(long idA, long idB, long sizeX, long sizeY, long flags, float[] matrix, LayoutNodeHolder shape) {
        this.idA = idA;
        this.idB = idB;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.flags = flags;
        this.matrix = matrix;
        this.shape = shape;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other != null) {
            Class otherClass = other.getClass();
            // Exact class match; because of the null check above, null never reaches this point.
            if (FrameParamsKey.class == otherClass) {
                FrameParamsKey that = (FrameParamsKey) other;
                if (this.idA == that.idA && this.idB == that.idB && this.flags == that.flags && PackedValues.equal(this.sizeX, that.sizeX) && PackedValues.equal(this.sizeY, that.sizeY)) {
                    float[] thisArray = this.matrix;
                    float[] thatArray = that.matrix;
                    // Two null matrices count as equal, and null against non-null as unequal. Two
                    // arrays match when their elements are equal in order.
                    if ((thisArray == null ? thatArray == null : thatArray != null && Arrays.equals(thisArray, thatArray)) && this.shape.equals(that.shape)) return true;
                }
            }
        }

        return false;
    }

    public final int hashCode() {
        int result = HashCombiner.mixLong(HashCombiner.mixLong(HashCombiner.mixLong(HashCombiner.mixLong(Long.hashCode(this.idA) * 31, 31, this.idB), 31, this.flags), 31, this.sizeX), 31, this.sizeY);
        float[] array = this.matrix;
        // A null matrix adds 0 before the running value is multiplied by 31 for the shape hash.
        result = (result + (array != null ? Arrays.hashCode(array) : 0)) * 31;
        return this.shape.hashCode() + result;
    }
}
