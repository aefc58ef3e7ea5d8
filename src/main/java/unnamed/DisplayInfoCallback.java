/*
 * Listens for telephony display-info changes and reports a code to the owning NetworkTypeListener:
 * 10 when the override network type is 3, 4 or 5, and 5 for any other value.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeListener owner;

    public DisplayInfoCallback(NetworkTypeListener owner) {
        this.owner = owner;
    }

    public final void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int overrideNetworkType = info.getOverrideNetworkType();
        boolean is5G;
        // Only these three values set the flag, so for example an override type of 2 reports 5.
        if (overrideNetworkType == 3 || overrideNetworkType == 4) {
            is5G = true;
        } else if (overrideNetworkType == 5) {
            is5G = true;
        } else {
            is5G = false;
        }
        owner.updateNetworkType(is5G ? 10 : 5);
    }
}
