/*
 * Loudness codec callback that hands back the parameter bundle it was offered, unchanged.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

public final class LoudnessUpdateListener
implements LoudnessCodecController.OnLoudnessCodecUpdateListener {
    /**
     * The owner of this handler is cast to CodecOwner on each update.
     */
    public final RetryHandler handler;

    public LoudnessUpdateListener(RetryHandler retryHandler) {
        this.handler = retryHandler;
    }

    @Override
    public final Bundle onLoudnessCodecUpdate(MediaCodec mediaCodec, Bundle bundle) {
        ((CodecOwner)this.handler.owner).getClass();
        // Returning the incoming bundle as-is means no codec parameter is altered.
        return bundle;
    }
}
