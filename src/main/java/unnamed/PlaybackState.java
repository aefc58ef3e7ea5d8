package unnamed;

/**
 * The voice id a started voice message waits for in the room's snapshots, and whether a snapshot
 * has confirmed it as the active voice.
 */
public final class PlaybackState {
    public String pendingId;
    public boolean confirmed;
}
