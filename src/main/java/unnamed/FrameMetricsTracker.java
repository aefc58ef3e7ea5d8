/*
 * Ends this tracker's participation in the shared frame metrics registry and hands back the
 * statistics it has gathered. Under the registry lock it removes this tracker and any entries
 * whose trackers have been garbage collected, and it refreshes the registry. Once no trackers
 * remain, it detaches the frame metrics listener from the activity's window, if that window is
 * still reachable, and forgets both. The stats are then swapped for a fresh FrameStats outside the
 * lock.
 */
package unnamed;

import android.app.Activity;
import android.view.Window;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FrameMetricsTracker {

    public volatile FrameStats state;

    public final FrameStats takeState() {
        synchronized (FrameMetricsRegistry.lock) {
            CopyOnWriteArrayList<WeakReference<FrameMetricsTracker>> trackers = FrameMetricsRegistry.trackers;
            // Matches are collected and removed in a single removeAll call, so the list is changed
            // once rather than once per matching entry.
            ArrayList<Object> released = new ArrayList<Object>();
            for (Object obj : trackers) {
                WeakReference weakReference = (WeakReference) obj;
                FrameMetricsTracker tracker = (FrameMetricsTracker) weakReference.get();
                if (tracker == this || tracker == null) {
                    released.add(obj);
                }
            }
            if (!released.isEmpty()) {
                FrameMetricsRegistry.trackers.removeAll(released);
            }
            FrameMetricsRegistry.refresh();
            // The listener is detached once no tracker is left.
            if (FrameMetricsRegistry.trackers.isEmpty()) {
                FrameMetricsDispatcher dispatcher = FrameMetricsRegistry.listener;
                if (dispatcher != null) {
                    Reference reference = FrameMetricsRegistry.activityRef;
                    Activity activity = reference != null ? (Activity) reference.get() : null;
                    if (activity != null) {
                        Window window = activity.getWindow();
                        if (window != null) {
                            window.removeOnFrameMetricsAvailableListener(dispatcher);
                        }
                    }
                }
                FrameMetricsRegistry.listener = null;
                FrameMetricsRegistry.activityRef = null;
            }
        }
        // Returns the stats gathered so far and starts a fresh FrameStats; state is volatile, so
        // other threads see the new object.
        FrameStats previous = this.state;
        this.state = new FrameStats();
        return previous;
    }
}
