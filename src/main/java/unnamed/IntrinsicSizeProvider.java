package unnamed;

/**
 * Intrinsic widths, either for the current direction or for an explicit one.
 */
public interface IntrinsicSizeProvider {
    public int minIntrinsicWidth(DensityScope scope);

    public int minIntrinsicWidthFor(DensityScope scope, Direction direction);

    public int maxIntrinsicWidth(DensityScope scope);

    public int maxIntrinsicWidthFor(DensityScope scope, Direction direction);
}
