/*
 * Serialization adapter for long arrays. Writing emits the first i elements one at a time through
 * the element descriptor. Reading appends elements one by one to a growable LongArrayBuffer, which
 * starts either empty or seeded from an existing array.
 */
package unnamed;

public final class LongArrayAdapter extends PrimitiveArrayAdapter {
    public static final LongArrayAdapter INSTANCE = new LongArrayAdapter(LongElementAdapter.INSTANCE);

    @Override
    public final void writeContent(CompositeWriter writer, Object obj, int i) {
        long[] jArr = (long[]) obj;
        writer.getClass();
        jArr.getClass();
        // Only indices below i are written, so i must not exceed the array length.
        for (int i2 = 0; i2 < i; i2++) {
            writer.writeLong(elementDescriptor, i2, jArr[i2]);
        }
    }

    @Override
    public final Object emptyArray() {
        return new long[0];
    }

    @Override
    public final int getSize(Object obj) {
        long[] jArr = (long[]) obj;
        jArr.getClass();
        return jArr.length;
    }

    @Override
    public final Object toBuffer(Object obj) {
        long[] jArr = (long[]) obj;
        jArr.getClass();
        LongArrayBuffer buffer = new LongArrayBuffer();
        buffer.buffer = jArr;
        // Setting position to the array length makes later reads append after the existing values
        // instead of overwriting them.
        buffer.position = jArr.length;
        buffer.ensureCapacity(10);
        return buffer;
    }

    @Override
    public final void readElement(CompositeReader reader, int i, Object obj) {
        LongArrayBuffer buffer = (LongArrayBuffer) obj;
        buffer.getClass();
        long q = reader.readLong(elementDescriptor, i);
        ArrayBuffers.ensureRoom(buffer);
        long[] jArr = buffer.buffer;
        int i2 = buffer.position;
        buffer.position = i2 + 1;
        jArr[i2] = q;
    }

    public LongArrayAdapter(ElementAdapter elementAdapter) {
        super(elementAdapter);
    }
}
