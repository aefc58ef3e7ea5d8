/*
 * Wraps one metadata update as a deferred call: invoke casts the stored player by kind and passes
 * the stored metadata to its updateMetadata, then returns Unit.INSTANCE. A player whose class does
 * not match kind makes the cast throw ClassCastException.
 */
package expo.modules.audio;

import kotlin.Unit;

import unnamed.ValueSupplier;

public final class PlayerMetadataAction implements ValueSupplier {
    // 0 targets an AudioPlayer, any other value an AudioPlaylist
    public final int kind;
    public final BaseAudioPlayer player;
    public final Metadata metadata;

    public PlayerMetadataAction(BaseAudioPlayer baseAudioPlayer, Metadata metadata, int kind) {
        this.kind = kind;
        this.player = baseAudioPlayer;
        this.metadata = metadata;
    }

    @Override // unnamed.ValueSupplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((AudioPlayer) this.player).updateMetadata(this.metadata);
                return Unit.INSTANCE;
            default:
                ((AudioPlaylist) this.player).updateMetadata(this.metadata);
                return Unit.INSTANCE;
        }
    }
}
