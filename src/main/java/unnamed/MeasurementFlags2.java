/*
 * Holds one boolean measurement flag that defaults to false and is created from the configuration
 * URI when the class loads.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags2 {
    public static final BooleanFlag disableFirebaseInstanceId;

    static {
        Uri uri = ConfigUris.getConfigUri();
        disableFirebaseInstanceId = new FlagFactory(uri, true, true).createBooleanFlag("measurement.integration.disable_firebase_instance_id", false);
    }
}
