package unnamed;

/** A box of the logo's proportions: left, top and width in px; scale() is px per design unit. */
public final class Bounds {
    public final float left;
    public final float top;
    public final float width;

    public Bounds(float left, float top, float width) {
        this.left = left;
        this.top = top;
        this.width = width;
    }

    // 250.949 is the logo's design width.
    public final float scale() {
        return width / 250.949f;
    }
}
