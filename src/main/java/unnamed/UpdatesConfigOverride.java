/*
 * Value pair of an update URL and request headers, either of which may be null. equals and
 * hashCode treat null fields as equal to null and hash them as 0.
 */
package unnamed;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class UpdatesConfigOverride {
    public final Uri updateUrl;
    public final Map requestHeaders;

    public UpdatesConfigOverride(Uri uri, Map map) {
        this.updateUrl = uri;
        this.requestHeaders = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdatesConfigOverride)) {
            return false;
        }
        UpdatesConfigOverride updatesConfigOverride = (UpdatesConfigOverride) obj;
        return Intrinsics.areEqual(this.updateUrl, updatesConfigOverride.updateUrl) && Intrinsics.areEqual(this.requestHeaders, updatesConfigOverride.requestHeaders);
    }

    @Override
    public final int hashCode() {
        Uri uri = this.updateUrl;
        int iHashCode = (uri == null ? 0 : uri.hashCode()) * 31;
        Map map = this.requestHeaders;
        return iHashCode + (map != null ? map.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Printed under the label UpdatesConfigurationOverride, not the class name.
        return "UpdatesConfigurationOverride(updateUrl=" + this.updateUrl + ", requestHeaders=" + this.requestHeaders + ")";
    }
}
