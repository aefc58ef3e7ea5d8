/*
 * Captures one lock-screen update so it can run later: the enabled flag, metadata and options are
 * stored at construction, and invoke hands all three, unchanged and in that order, to
 * updateLockScreen on the player cast by kind.
 */
package expo.modules.audio;

import kotlin.Unit;

import unnamed.ValueSupplier;

public final class PlayerUpdateAction implements ValueSupplier {
    // 0 targets an AudioPlayer, any other value an AudioPlaylist
    public final int kind;
    public final BaseAudioPlayer player;
    public final boolean enabled;
    public final Metadata metadata;
    public final AudioLockScreenOptions lockScreenOptions;

    public PlayerUpdateAction(BaseAudioPlayer baseAudioPlayer, boolean enabled, Metadata metadata, AudioLockScreenOptions audioLockScreenOptions, int kind) {
        this.kind = kind;
        this.player = baseAudioPlayer;
        this.enabled = enabled;
        this.metadata = metadata;
        this.lockScreenOptions = audioLockScreenOptions;
    }

    @Override // unnamed.ValueSupplier
    public final Object invoke() {
        int kind = this.kind;
        boolean enabled = this.enabled;
        Metadata metadata = this.metadata;
        AudioLockScreenOptions audioLockScreenOptions = this.lockScreenOptions;
        // A player whose class does not match kind makes the cast throw ClassCastException before
        // updateLockScreen runs. Both paths return Unit.INSTANCE as the supplied value, so callers
        // get no result from the update itself.
        switch (kind) {
            case 0:
                ((AudioPlayer) this.player).updateLockScreen(enabled, metadata, audioLockScreenOptions);
                return Unit.INSTANCE;
            default:
                ((AudioPlaylist) this.player).updateLockScreen(enabled, metadata, audioLockScreenOptions);
                return Unit.INSTANCE;
        }
    }
}
