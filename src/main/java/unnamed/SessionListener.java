/*
 * Callbacks for session events: start, pause, stop, cancel, scheduling with a position, and ticks.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectionAdjustment;

public interface SessionListener {
    void onCancel();

    void onPause();

    void onScheduled(long j, SelectionAdjustment position);

    void onStart();

    void onStop();

    void onTick(long j);
}
