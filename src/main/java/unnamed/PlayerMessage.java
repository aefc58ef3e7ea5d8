/*
 * Carries one message to the internal player's playback handler. send may be called only once. It
 * posts the message as code 14, or, when the player is released or its playback thread is dead,
 * logs a warning and marks it processed at once. markProcessed wakes any thread waiting on this
 * message.
 */
package unnamed;

import android.os.Looper;

public final class PlayerMessage {
    public final MessageTarget handler;
    public final InternalPlayer internalPlayer;
    public boolean isSent;
    public final Looper looper;
    public Object payload;
    public int type;

    public PlayerMessage(InternalPlayer internalPlayer, MessageTarget handler, PlaybackTimeline timeline, int i, Looper looper) {
        this.internalPlayer = internalPlayer;
        this.handler = handler;
        this.looper = looper;
    }

    public final synchronized void markProcessed(boolean z) {
        notifyAll();
    }

    public final void send() {
        // A second send fails this check because isSent is already true.
        Preconditions.checkState(!this.isSent);
        this.isSent = true;
        InternalPlayer internalPlayer = this.internalPlayer;
        if (internalPlayer.released || !internalPlayer.playbackLooper.getThread().isAlive()) {
            PaintFactory.logWarning("ExoPlayerImplInternal", "Ignoring messages sent after release.");
            markProcessed(false);
            return;
        }
        internalPlayer.handler.obtainMessage(14, this).sendToTarget();
    }
}
