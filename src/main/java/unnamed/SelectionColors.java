/*
 * Immutable pair of selection colors, a handle color and a background color, each held as a packed
 * long. equals compares them through ColorUtil.colorEquals, and toString renders them through
 * ColorUtil.toColorString.
 */
package unnamed;

public final class SelectionColors {
    public final long selectionHandleColor;
    public final long selectionBackgroundColor;

    public SelectionColors(long selectionHandleColor, long selectionBackgroundColor) {
        this.selectionHandleColor = selectionHandleColor;
        this.selectionBackgroundColor = selectionBackgroundColor;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof SelectionColors)) {
            return false;
        }

        if(!ColorUtil.colorEquals(this.selectionHandleColor, ((SelectionColors)other).selectionHandleColor)) {
            return false;
        }

        if(!ColorUtil.colorEquals(this.selectionBackgroundColor, ((SelectionColors)other).selectionBackgroundColor)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two raw longs as the background hash plus 31 times the handle hash.
        return Long.hashCode(this.selectionBackgroundColor) + (Long.hashCode(this.selectionHandleColor) * 0x1F);
    }

    @Override
    public final String toString() {
        String handleColor = ColorUtil.toColorString(this.selectionHandleColor);
        String backgroundColor = ColorUtil.toColorString(this.selectionBackgroundColor);
        return StringJoin.concat("SelectionColors(selectionHandleColor=", handleColor, ", selectionBackgroundColor=", backgroundColor, ")");
    }
}
