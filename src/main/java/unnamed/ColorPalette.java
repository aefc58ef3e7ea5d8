/*
 * Immutable set of thirteen colors, each packed in a long. Equality is checked color by color
 * through ColorUtil.equalsColor, and the hash is folded from the raw longs. equals and hashCode
 * both visit the fields in the same order, which puts outline third, right after onPrimary, rather
 * than last as in the constructor.
 */
package unnamed;

public final class ColorPalette {

    public final long primary;

    public final long onPrimary;

    public final long secondary;

    public final long onSecondary;

    public final long tertiary;

    public final long onTertiary;

    public final long background;

    public final long onBackground;

    public final long surface;

    public final long onSurface;

    public final long error;

    public final long onError;

    public final long outline;
    /**
     * Stores every color as given, with no range or validity check. Arguments must come in this
     * order, where outline is the final parameter even though comparisons treat it third.
     */
    public ColorPalette(long primary, long onPrimary, long secondary, long onSecondary, long tertiary, long onTertiary, long background, long onBackground, long surface, long onSurface, long error, long onError, long outline) {
        super();
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.secondary = secondary;
        this.onSecondary = onSecondary;
        this.tertiary = tertiary;
        this.onTertiary = onTertiary;
        this.background = background;
        this.onBackground = onBackground;
        this.surface = surface;
        this.onSurface = onSurface;
        this.error = error;
        this.onError = onError;
        this.outline = outline;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // Any argument that is not a ColorPalette, including null, is unequal. Since the class is
        // final, this matches only real palettes.
        if(other == null || !(other instanceof ColorPalette)) {
            return false;
        }
        // Comparison stops at the first differing color, so two palettes that differ only in
        // onError run all twelve earlier checks first.
        if(!ColorUtil.equalsColor(this.primary, ((ColorPalette)other).primary)) {
            return false;
        }
        if(!ColorUtil.equalsColor(this.onPrimary, ((ColorPalette)other).onPrimary)) {
            return false;
        }
        if(!ColorUtil.equalsColor(this.outline, ((ColorPalette)other).outline)) {
            return false;
        }
        if(!ColorUtil.equalsColor(this.secondary, ((ColorPalette)other).secondary)) {
            return false;
        }
        if(!ColorUtil.equalsColor(this.onSecondary, ((ColorPalette)other).onSecondary)) {
            return false;
        }
        if(!ColorUtil.equalsColor(this.tertiary, ((ColorPalette)other).tertiary)) {
            return false;
        }
        if(!ColorUtil.equalsColor(this.onTertiary, ((ColorPalette)other).onTertiary)) {
            return false;
        }
        if(!ColorUtil.equalsColor(this.background, ((ColorPalette)other).background)) {
            return false;
        }
        if(!ColorUtil.equalsColor(this.onBackground, ((ColorPalette)other).onBackground)) {
            return false;
        }
        if(!ColorUtil.equalsColor(this.surface, ((ColorPalette)other).surface)) {
            return false;
        }
        if(!ColorUtil.equalsColor(this.onSurface, ((ColorPalette)other).onSurface)) {
            return false;
        }
        if(!ColorUtil.equalsColor(this.error, ((ColorPalette)other).error)) {
            return false;
        }
        if(!ColorUtil.equalsColor(this.onError, ((ColorPalette)other).onError)) {
            return false;
        }
        // Reached only when all thirteen colors matched.
        return true;
    }

    @Override
    public final int hashCode() {
        int defaultColor = ColorUtil.defaultValue;
        // Starts from Long.hashCode(primary) times 31. Each mixLong call then folds in one more
        // color with multiplier 31, in this order: onPrimary, outline, secondary, onSecondary,
        // tertiary, onTertiary, background, onBackground, surface, onSurface, error.
        int result = HashCombiner.mixLong(HashCombiner.mixLong(HashCombiner.mixLong(HashCombiner.mixLong(HashCombiner.mixLong(HashCombiner.mixLong(HashCombiner.mixLong(HashCombiner.mixLong(HashCombiner.mixLong(HashCombiner.mixLong(HashCombiner.mixLong(Long.hashCode(this.primary) * 31, 31, this.onPrimary), 31, this.outline),
                31, this.secondary), 31, this.onSecondary), 31, this.tertiary), 31, this.onTertiary), 31, this.background), 31, this.onBackground), 31, this.surface), 31, this.onSurface), 31, this.error);
        // onError's hash is added last, without the extra multiply.
        return Long.hashCode(this.onError) + result;
    }
}
