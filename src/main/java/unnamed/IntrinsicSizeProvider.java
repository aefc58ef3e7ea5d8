/*
 * Contract for reporting minimum and maximum intrinsic widths as ints against a Density,
 * optionally for a given LayoutDirection.
 */
package unnamed;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface IntrinsicSizeProvider {
    public int minIntrinsicWidth(Density scope);

    public int minIntrinsicWidthFor(Density scope, LayoutDirection direction);

    public int maxIntrinsicWidth(Density scope);

    public int maxIntrinsicWidthFor(Density scope, LayoutDirection direction);
}
