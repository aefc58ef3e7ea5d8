package unnamed;

public final class ByteArrayPayload extends ByteSequenceBase {
    public final byte[] bytes;

    public ByteArrayPayload(byte[] bArr) {
        super(false);
        // Keeps the array from ArrayUtils2.copyOf, not bArr itself.
        this.bytes = ArrayUtils2.copyOf(bArr);
    }
}
