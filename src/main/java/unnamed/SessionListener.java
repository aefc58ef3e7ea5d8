package unnamed;

/**
 * Callbacks for session state changes, with long values for scheduling and ticks.
 */
public interface SessionListener {
    void onCancel();

    void onPause();

    void onScheduled(long j, Position position);

    void onStart();

    void onStop();

    void onTick(long j);
}
