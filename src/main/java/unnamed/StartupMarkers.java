package unnamed;

import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;

/**
 * Logs React Native's startup markers with the milliseconds since the process started, until the
 * first content has appeared; markers after that are not part of startup.
 */
public final class StartupMarkers {
    public static volatile boolean enabled = true;

    public static final ReactMarker.MarkerListener markerListener = (name, tag, instanceKey) -> {
        if (!enabled) {
            return;
        }
        long sinceStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        Log.i("StartupMarkers", name + " +" + sinceStart + " ms");
        if (name == ReactMarkerConstants.CONTENT_APPEARED) {
            enabled = false;
        }
    };
}
