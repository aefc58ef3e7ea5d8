/*
 * Runnable that acts on a stream owner according to kind: 0 restarts a stream out of backoff, and
 * any other value marks an open stream healthy.
 */
package unnamed;

public final class StreamStateRunnable implements Runnable {
    public final int kind;
    public final StreamOwner stream;

    public StreamStateRunnable(StreamOwner streamOwner, int i) {
        this.kind = i;
        this.stream = streamOwner;
    }

    @Override
    public final void run() {
        int i = this.kind;
        StreamOwner streamOwner = this.stream;
        switch (i) {
            case 0:
                // The state must still be Backoff; it is reset to Initial so start() begins fresh,
                // then the stream must report that it started.
                DatePickerUtils.checkState(streamOwner.state == StreamState.Backoff, "State should still be backoff but was %s", streamOwner.state);
                streamOwner.state = StreamState.Initial;
                streamOwner.start();
                DatePickerUtils.checkState(streamOwner.isStarted(), "Stream should have started");
                return;
            default:
                // A stream that is not open keeps its current state.
                if (streamOwner.isOpen()) {
                    streamOwner.state = StreamState.Healthy;
                    return;
                }
                return;
        }
    }
}
