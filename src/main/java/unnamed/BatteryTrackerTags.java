package unnamed;

public abstract class BatteryTrackerTags {
    /**
     * Log tag for battery charging tracking, built with the shared prefix.
     */
    public static final String TAG = LogTags.prefixed("BatteryChrgTracker");
}
