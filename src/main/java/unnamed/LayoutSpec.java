/*
 * Pairs a layout item with an index, and holds two shared Spacing constants built with 15 and 16.
 */
package unnamed;

public final class LayoutSpec {
    public final LayoutSpecItem layout;
    public final int index;

    public static final Spacing SMALL_SPACING = new Spacing(15);
    public static final Spacing LARGE_SPACING = new Spacing(16);

    public LayoutSpec(LayoutSpecItem layout, int i) {
        this.layout = layout;
        this.index = i;
    }
}
