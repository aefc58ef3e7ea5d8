/*
 * Exposes one boolean flag, keyed "measurement.overlapping_bundles_fix" with a default of false,
 * created once when the class loads.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags {

    public static final BooleanFlag overlappingBundlesFix;

    static {
        Uri uri = ConfigUris.uri();
        overlappingBundlesFix = new FlagFactory(uri, true, true).booleanFlag("measurement.overlapping_bundles_fix", false);
    }
}
