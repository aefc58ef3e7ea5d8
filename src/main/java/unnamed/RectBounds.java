/*
 * Holds an axis-aligned rectangle as four float edges and offers Compose-style geometry on it.
 * Points, offsets and sizes travel as one long, with the x or width bits in the high 32 bits and
 * the y or height bits in the low 32. Every packing and unpacking method here must keep that
 * layout. The fields are final, and methods that produce a rectangle return a new instance.
 */
package unnamed;
import androidx.compose.ui.geometry.GeometryUtilsKt;

public final class RectBounds {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public static final RectBounds ZERO = new RectBounds(0.0f, 0.0f, 0.0f, 0.0f);

    public RectBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * When bit 0 of mask is set, the rectangle's own left is kept instead of the given one; right
     * always comes from the argument, and top and bottom from rect. With mask 1, left 5 and a rect
     * whose left is 2, the result keeps 2.
     */
    public static RectBounds copyWith(RectBounds rect, float left, float right, int mask) {
        float newLeft = (mask & 1) != 0 ? rect.left : left;
        return new RectBounds(newLeft, rect.top, right, rect.bottom);
    }

    public final boolean containsPacked(long packed) {
        float x = Float.intBitsToFloat((int)(packed >> 32));
        float y = Float.intBitsToFloat((int)(packed & 0xFFFFFFFFL));
        // Left and top are inclusive and right and bottom exclusive, so in (0,0,10,10) the point
        // (0,0) is inside and (10,5) is not. A NaN coordinate makes every comparison false.
        return x >= this.left & x < this.right & y >= this.top & y < this.bottom;
    }

    public final long packedCenterBottom() {
        // Center x is left plus half the width; left 2 and right 10 give 6.
        long x = Float.floatToRawIntBits((this.right - this.left) / 2.0f + this.left);
        // Masking the low int to 32 bits stops sign extension of a negative y from overwriting the
        // x bits.
        return x << 32 | (long)Float.floatToRawIntBits(this.bottom) & 0xFFFFFFFFL;
    }

    public final long packedCenter() {
        long x = Float.floatToRawIntBits((this.right - this.left) / 2.0f + this.left);
        return Float.floatToRawIntBits((this.bottom - this.top) / 2.0f + this.top) & 0xFFFFFFFFL | x << 32;
    }

    public final long packedSize() {
        // Width and height come out negative when edges are reversed and are packed as is.
        long width = Float.floatToRawIntBits(this.right - this.left);
        return Float.floatToRawIntBits(this.bottom - this.top) & 0xFFFFFFFFL | width << 32;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RectBounds)) {
            return false;
        }
        RectBounds rectBounds = (RectBounds)object;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with the Float.hashCode values used in hashCode.
        if (Float.compare(this.left, rectBounds.left) != 0) {
            return false;
        }
        if (Float.compare(this.top, rectBounds.top) != 0) {
            return false;
        }
        if (Float.compare(this.right, rectBounds.right) != 0) {
            return false;
        }
        return Float.compare(this.bottom, rectBounds.bottom) == 0;
    }

    public final long packedTopLeft() {
        long x = Float.floatToRawIntBits(this.left);
        return x << 32 | (long)Float.floatToRawIntBits(this.top) & 0xFFFFFFFFL;
    }

    public final RectBounds intersect(RectBounds rectBounds) {
        // Disjoint rectangles yield reversed edges, which getIsEmpty reports as empty; (0,0,2,2)
        // with (3,0,5,2) gives (3,0,2,2).
        return new RectBounds(Math.max(this.left, rectBounds.left), Math.max(this.top, rectBounds.top),
                Math.min(this.right, rectBounds.right), Math.min(this.bottom, rectBounds.bottom));
    }

    public final boolean getIsEmpty() {
        float left = this.left;
        float right = this.right;
        // Zero width or height counts as empty, as do reversed edges.
        boolean empty = left >= right | this.top >= this.bottom;
        return empty;
    }

    @Override
    public final int hashCode() {
        // Folds the edge hashes in the order left, top, right, bottom, passing the running value,
        // 31 and the next edge to DpUtils.mixHash.
        int result = DpUtils.mixHash(DpUtils.mixHash(Float.hashCode(this.left) * 31, 31, this.top), 31, this.right);
        return Float.hashCode(this.bottom) + result;
    }

    public final boolean overlaps(RectBounds rectBounds) {
        // Strict comparisons mean rectangles that only touch do not overlap; (0,0,2,2) and
        // (2,0,4,2) share the line x = 2 but return false.
        boolean overlapping = this.left < rectBounds.right & rectBounds.left < this.right & this.top < rectBounds.bottom & rectBounds.top < this.bottom;
        return overlapping;
    }

    public final RectBounds translate(float dx, float dy) {
        return new RectBounds(this.left + dx, this.top + dy, this.right + dx, this.bottom + dy);
    }

    public final RectBounds translatePacked(long offset) {
        // Unpacks the offset with the same high-x, low-y layout the packing methods produce.
        float dx = Float.intBitsToFloat((int)(offset >> 32));
        float dy = Float.intBitsToFloat((int)(offset & 0xFFFFFFFFL));
        return new RectBounds(this.left + dx, this.top + dy, this.right + dx, this.bottom + dy);
    }

    @Override
    public final String toString() {
        // Each edge is formatted to one decimal place.
        return "Rect.fromLTRB(" + GeometryUtilsKt.toStringAsFixed(this.left, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.top, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.right, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.bottom, 1) + ")";
    }
}
