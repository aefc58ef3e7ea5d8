/*
 * Key made of a background colour, a text colour and a text style; two keys are equal when both
 * colours match under colorEquals and the styles are equal.
 */
package unnamed;

public final class ColoredTextStyleKey {
    public final long backgroundColor;
    public final long color;
    public final TextStyle textStyle;

    public ColoredTextStyleKey(long background, long color, TextStyle textStyle) {
        this.backgroundColor = background;
        this.color = color;
        this.textStyle = textStyle;
    }

    @Override
    public final boolean equals(Object otherKey) {
        if (this != otherKey) {
            if (otherKey instanceof ColoredTextStyleKey key) {
                if (ColorUtil.colorEquals(this.backgroundColor, key.backgroundColor) && ColorUtil.colorEquals(this.color, key.color) && this.textStyle.equals(key.textStyle)) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int h = ColorUtil.hashSeed;
        // The hash mixes both colours and the style's hash. textStyle must be non-null, since both
        // equals and hashCode call methods on it.
        return this.textStyle.hashCode() + HashCombiner.combineLong(Long.hashCode(this.backgroundColor) * 31, 31, this.color);
    }
}
