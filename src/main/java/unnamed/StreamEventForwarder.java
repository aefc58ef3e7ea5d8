/*
 * Receives AudioTrack stream events and forwards each one, under key -1, to the listeners of the
 * owner's output cast to AudioTrackSink. Data requests and teardowns both send a
 * ConcurrentModificationThrower built with 26, and presentation end sends one built with 27. The
 * track and size arguments are not passed on.
 */
package unnamed;

import android.media.AudioTrack;

public final class StreamEventForwarder extends AudioTrack.StreamEventCallback {
    public final ReleaseGate owner;

    public final void onDataRequest(final AudioTrack track, final int size) {
        ((AudioTrackSink)this.owner.output).listeners.sendEvent(-1, new ConcurrentModificationThrower(26));
    }

    public final void onTearDown(final AudioTrack track) {
        ((AudioTrackSink)this.owner.output).listeners.sendEvent(-1, new ConcurrentModificationThrower(26));
    }

    public final void onPresentationEnded(final AudioTrack track) {
        ((AudioTrackSink)this.owner.output).listeners.sendEvent(-1, new ConcurrentModificationThrower(27));
    }

    public StreamEventForwarder(final ReleaseGate owner) {
        this.owner = owner;
    }
}
