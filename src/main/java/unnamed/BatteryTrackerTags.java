/*
 * Supplies one log tag, formed by Logger.tagWithPrefix from a fixed name.
 */
package unnamed;

import androidx.work.Logger;

public abstract class BatteryTrackerTags {
    public static final String TAG = Logger.tagWithPrefix("BatteryChrgTracker");
}
