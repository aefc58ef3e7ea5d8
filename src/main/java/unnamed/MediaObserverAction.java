/*
 * Starts or stops watching external image and video media for a MediaObserverHost. In mode 0,
 * invoke creates two MediaContentObservers posting to a main-looper Handler, registers them with
 * descendants included for the image and video external content URIs, and stores them on the host.
 * Any other mode unregisters and clears whichever of the two is set. Both branches return
 * Unit.INSTANCE.
 */
package unnamed;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import kotlin.Unit;

/**
 * Registers (mode 0) or unregisters (other modes) the owner's image and video content observers.
 */

public final class MediaObserverAction implements ValueSupplier {
    public final int mode;
    public final MediaObserverHost owner;

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                // Only the image observer is checked, so a repeated mode-0 call while registered
                // does nothing instead of replacing the stored observers with new ones.
                if (owner.imageObserver == null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    ContentResolver contentResolver = owner.context().getContentResolver();

                    MediaContentObserver imageObserver = new MediaContentObserver(owner, handler, 1);
                    contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, imageObserver);
                    owner.imageObserver = imageObserver;

                    MediaContentObserver otheObserver = new MediaContentObserver(owner, handler, 3);
                    contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, otheObserver);
                    owner.videoObserver = otheObserver;
                }
                return Unit.INSTANCE;
            default:
                ContentResolver contentResolver = owner.context().getContentResolver();

                // Each observer is nulled after unregistering, so a repeated stop does nothing and
                // a later mode-0 call registers afresh.
                if (owner.imageObserver != null) {
                    contentResolver.unregisterContentObserver(owner.imageObserver);
                    owner.imageObserver = null;
                }

                if (owner.videoObserver != null) {
                    contentResolver.unregisterContentObserver(owner.videoObserver);
                    owner.videoObserver = null;
                }
                return Unit.INSTANCE;
        }
    }

    public MediaObserverAction(MediaObserverHost owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
