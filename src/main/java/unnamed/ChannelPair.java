/*
 * Owns a 1024-byte buffer that starts empty, plus two ChannelHandle views over it tagged 0 and 1;
 * channelFor picks the handle for a channel number.
 */
package unnamed;

public final class ChannelPair {
    public final ByteArrayBuffer buffer;
    public final ChannelHandle primaryChannel;
    public final ChannelHandle secondaryChannel;

    public ChannelPair() {
        ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer();
        byteArrayBuffer.count = 0;
        byteArrayBuffer.bytes = new byte[1024];
        this.buffer = byteArrayBuffer;
        this.primaryChannel = new ChannelHandle(this, 0);
        this.secondaryChannel = new ChannelHandle(this, 1);
    }

    public final ChannelHandle channelFor(int i) {
        // Only a value that Lerp.areEqual matches with 2 gets the secondary handle; every other
        // value, including 1, gets the primary one.
        if (Lerp.areEqual(i, 2)) {
            return this.secondaryChannel;
        }
        return this.primaryChannel;
    }
}
