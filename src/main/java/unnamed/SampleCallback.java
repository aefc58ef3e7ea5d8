/*
 * One object implements five callback interfaces, and each method reads payload as a different
 * type, so each caller must build it with the type its method expects. accept writes a serialized
 * cue packet as one sample and computes its timestamp. The other four methods pass mode and
 * baseTime on to the payload or to their argument.
 */
package unnamed;

import android.os.RemoteException;

import java.util.List;

public final class SampleCallback implements Consumer2, Sink2, Listener, Handler2, Callback3 {
    public final Object payload;
    public final int mode;
    public final long baseTime;

    public SampleCallback(long baseTime, Object payload, int mode) {
        this.payload = payload;
        this.mode = mode;
        this.baseTime = baseTime;
    }

    /**
     * The fourth argument is accepted but not stored.
     */
    public SampleCallback(EventPayload payload, int mode, long baseTime, long ignoredTime) {
        this.payload = payload;
        this.mode = mode;
        this.baseTime = baseTime;
    }

    public SampleCallback(TimedSender payload, long baseTime, int mode) {
        this.payload = payload;
        this.baseTime = baseTime;
        this.mode = mode;
    }

    @Override
    public void accept(Object value) {
        TimedSender ref = (TimedSender) this.payload;
        TimedPacket packet = (TimedPacket) value;
        MediaBufferInfo mediaBufferInfo = ref.format;
        mediaBufferInfo.getClass();
        // The cues are serialized, and the scratch buffer is reset to those bytes, so that
        // sampleData receives exactly data.length bytes before the metadata is written.
        byte[] data = MultiUtil.serializeBitmaps(packet.cues, packet.durationUs);
        ByteBufferWriter buffer = ref.scratch;
        buffer.getClass();
        buffer.reset(data, data.length);
        ref.output.sampleData(data.length, buffer);
        long sampleTimeUs = packet.startTimeUs;
        long bufferPosition = this.baseTime;
        // -9223372036854775807L marks an unset time
        if (sampleTimeUs == -9223372036854775807L) {
            // An unset sample time requires the subsample offset to be unset too, and the
            // timestamp then stays baseTime.
            Preconditions.checkState(mediaBufferInfo.subsampleOffsetUs == Long.MAX_VALUE);
        } else if (mediaBufferInfo.subsampleOffsetUs == Long.MAX_VALUE) {
            // With no subsample offset, the time is relative to baseTime; e.g. baseTime 1000 and
            // sample 500 give 1500.
            bufferPosition += sampleTimeUs;
        } else {
            // A set offset replaces baseTime entirely: sample 500 with offset 200 gives 700.
            bufferPosition = sampleTimeUs + mediaBufferInfo.subsampleOffsetUs;
        }
        // The lowest flag bit is always added to mode.
        ref.output.sampleMetadata(bufferPosition, mode | 1, data.length, 0, null);
    }

    @Override
    public void dispatch(PlaybackSink originator, MediaPeriodId mediaPeriodId) {
        MediaChunkSource ref = ((MediaChunkSource) this.payload);
        long bufferedDurationUs = this.baseTime;
        originator.schedule(ref.createTarget(mediaPeriodId, originator, mode), bufferedDurationUs);
    }

    @Override
    public void write(PacketWriter dst, int trackTypeLength) throws RemoteException {
        TrackHolder ref = (TrackHolder) this.payload;
        long trackOffset = this.baseTime;
        dst.report(ref.handle, trackTypeLength, mode, trackOffset);
    }

    @Override
    public Object create(RendererContext originator, MediaPeriodId mediaPeriodId, int status) {
        List buffers = (List) this.payload;
        int rendererIndex = mode;
        // A mode of -1 makes both the index and the position come from the player's current state
        // instead of the stored mode and baseTime.
        if (rendererIndex == -1) {
            rendererIndex = originator.player.getCurrentIndex();
        }
        long rendererTime = mode == -1 ? originator.player.getCurrentPosition() : this.baseTime;
        return originator.resolve(mediaPeriodId, buffers, rendererIndex, rendererTime);
    }

    @Override
    public void invoke(Object listener) {
        EventPayload ref = (EventPayload) this.payload;
        EventListener port = (EventListener) listener;
        port.onEvent(ref, mode, this.baseTime);
    }
}
