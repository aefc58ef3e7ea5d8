/*
 * Forwards remote volume requests from the media framework to the owner's volumeTarget as
 * VolumeCommand tasks, which ConstantsHolder.postOrRun runs through the owner's handler.
 */
package unnamed;

import android.media.VolumeProvider;

public final class RemoteVolumeProvider extends VolumeProvider {
    public final ComposeSlotOwner owner;

    public RemoteVolumeProvider(ComposeSlotOwner owner, int volumeControl, int maxVolume, int currentVolume) {
        super(volumeControl, maxVolume, currentVolume);
        this.owner = owner;
    }

    @Override
    public final void onAdjustVolume(int direction) {
        ComposeSlotOwner owner = this.owner;
        // A relative step passes the direction with tag 1, while onSetVolumeTo passes the absolute
        // level with tag 0.
        ConstantsHolder.postOrRun(owner.handler, new VolumeCommand(owner.volumeTarget, direction, 1));
    }

    @Override
    public final void onSetVolumeTo(int volume) {
        ComposeSlotOwner owner = this.owner;
        ConstantsHolder.postOrRun(owner.handler, new VolumeCommand(owner.volumeTarget, volume, 0));
    }
}
