/*
 * Wraps a native metric handle created from a name; the three shared constants each create their
 * handle once, when the class is initialized.
 */
package unnamed;

public final class DistanceMetric {
    public final NativeMetricHandle handle;
    public static final DistanceMetric EUCLIDEAN = new DistanceMetric("euclidean");
    public static final DistanceMetric COSINE = new DistanceMetric("cosine");
    public static final DistanceMetric DOT_PRODUCT = new DistanceMetric("dot_product");

    public DistanceMetric(String name) {
        NativeMetricHandle handle = NativeMetricFactory.create(name);
        this.handle = handle;
    }
}
