/*
 * Immutable set of three boolean flags copied from a FeatureFlagsBuilder and compared by value.
 */
package unnamed;

public final class FeatureFlags2 {
    /**
     * Built from a fresh builder, so it holds the builder's initial flag values.
     */
    public static final FeatureFlags2 DEFAULT = new FeatureFlagsBuilder().build();

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final boolean thirdFlag;

    public FeatureFlags2(FeatureFlagsBuilder featureFlagsBuilder) {
        this.firstFlag = featureFlagsBuilder.firstFlag;
        this.secondFlag = featureFlagsBuilder.secondFlag;
        this.thirdFlag = featureFlagsBuilder.thirdFlag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so an object of any other type never equals this one.
        if (obj == null || FeatureFlags2.class != obj.getClass()) {
            return false;
        }
        FeatureFlags2 featureFlags = (FeatureFlags2) obj;
        return this.firstFlag == featureFlags.firstFlag && this.secondFlag == featureFlags.secondFlag && this.thirdFlag == featureFlags.thirdFlag;
    }

    @Override
    public int hashCode() {
        // Packs the flags as bits worth 4, 2 and 1. For example, first and third true with second
        // false gives 4 + 0 + 1 = 5, so all eight combinations hash distinctly.
        return ((this.firstFlag ? 1 : 0) << 2) + ((this.secondFlag ? 1 : 0) << 1) + (this.thirdFlag ? 1 : 0);
    }
}
