/*
 * Registers two measurement flags on one FlagFactory built from ConfigUris.configUri. Only
 * stop_lgclid, which defaults to false, is kept in gbraidFlags.
 */
package unnamed;

import android.net.Uri;

// Measurement flags for gbraid campaigns.
public final class GbraidFlags {
    public static final BooleanFlag gbraidFlags;

    static {
        final Uri uri = ConfigUris.configUri();
        final FlagFactory flagFactory = new FlagFactory(uri, true, true);
        flagFactory.createFlag("measurement.gbraid_campaign.gbraid.client", true);
        gbraidFlags = flagFactory.createFlag("measurement.gbraid_campaign.stop_lgclid", false);
    }
}
