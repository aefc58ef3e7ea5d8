/*
 * Key built from a shape, a packed size, a layout direction, a density and an optional shadow
 * spec. Equality and hashing cover all five fields. The fields are mutable, so a key must not
 * change while it is stored in a hash-based collection. copy() snapshots the current field values
 * into a new key.
 */
package unnamed;

public final class ShadowKey {
    /**
     * May be null; hashCode counts a null shadow as 0.
     */
    public ShadowSpec shadow;
    public ShapeSpec shape;
    public float density;
    public Direction layoutDirection;
    /**
     * Packed size value, compared with SizeUtils.equalsSize and printed with SizeUtils.format.
     */
    public long size;

    public ShadowKey(ShapeSpec shapeSpec, long l2, Direction direction, float f2, ShadowSpec shadowSpec) {
        this.shape = shapeSpec;
        this.size = l2;
        this.layoutDirection = direction;
        this.density = f2;
        this.shadow = shadowSpec;
    }

    /**
     * Shallow copy: the new key shares the same shape and shadow objects but has its own field
     * slots.
     */
    public static ShadowKey copy(ShadowKey shadowKey) {
        return new ShadowKey(shadowKey.shape, shadowKey.size, shadowKey.layoutDirection, shadowKey.density, shadowKey.shadow);
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ShadowKey) {
                object = (ShadowKey)object;
                if (!StringUtils.areEqual(this.shape, ((ShadowKey)object).shape)) return false;
                if (!SizeUtils.equalsSize(this.size, ((ShadowKey)object).size)) return false;
                if (this.layoutDirection != ((ShadowKey)object).layoutDirection) return false;
                // Float.compare treats NaN as equal to NaN and separates 0.0 from -0.0, unlike ==.
                if (Float.compare(this.density, ((ShadowKey)object).density) != 0) return false;
                if (!StringUtils.areEqual(this.shadow, ((ShadowKey)object).shadow)) return false;
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode assumes non-null shape and direction, whereas equals is null-safe for the
        // shape.
        int n2 = HashMixer.mixLong(this.shape.hashCode() * 31, 31, this.size);
        int n3 = DpUtils.mixFloat((this.layoutDirection.hashCode() + n2) * 31, 31, this.density);
        ShadowSpec shadowSpec = this.shadow;
        return n3 + (shadowSpec == null ? 0 : shadowSpec.hashCode());
    }

    @Override
    public final String toString() {
        ShapeSpec shapeSpec = this.shape;
        String string = SizeUtils.format(this.size);
        Direction direction = this.layoutDirection;
        float f2 = this.density;
        ShadowSpec shadowSpec = this.shadow;
        StringBuilder sb2 = new StringBuilder("ShadowKey(shape=");
        sb2.append((Object)shapeSpec);
        sb2.append(", size=");
        sb2.append(string);
        sb2.append(", layoutDirection=");
        sb2.append((Object)direction);
        sb2.append(", density=");
        sb2.append(f2);
        sb2.append(", shadow=");
        sb2.append((Object)shadowSpec);
        sb2.append(")");
        return sb2.toString();
    }
}
