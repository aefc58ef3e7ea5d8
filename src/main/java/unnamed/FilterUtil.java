/*
 * Adds a filter to a content style: with a null preset the style comes back unchanged, otherwise a
 * FilterElement built from the aspect and preset is chained after it.
 */
package unnamed;

public abstract class FilterUtil {
    public static final SuppliedValue codec = new SuppliedValue(new IndexedValueSupplier(7));

    public static final ContentStyle applyFilter(ContentStyle style, FilterAspect aspect, FilterPreset preset) {
        if (preset == null) {
            return style;
        }
        return style.then(new FilterElement(aspect, preset));
    }
}
