package unnamed;

import android.media.MediaFormat;

/**
 * Discards every callback and holds no state, so one instance can be shared.
 */
public final class NoOpFormatListener implements FormatChangeListener {
    @Override
    public final void onFormatChanged(long presentationTimeUs, long releaseTimeNs, MediaBufferInfo bufferInfo, MediaFormat mediaFormat) {
    }
}
