/*
 * Presents a series of ByteBuffers as one InputStream, reading each buffer from its position to
 * its limit. The buffer's own position is left alone, because progress is kept in bufferPosition.
 * nextBuffer loads the next buffer and picks a read path: heap buffers are copied from their
 * backing array, and direct buffers are read from their native address through UnsafeMemory.
 * advance moves to the next buffer once the current one is used up. Both reads return -1 once
 * chunkIndex equals chunkCount.
 */
package unnamed;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;

public final class ByteBufferInputStream extends InputStream {
    public Iterator<ByteBuffer> chunks;
    public int chunkIndex;
    public int chunkCount;
    public ByteBuffer currentBuffer;
    public long address;
    public int bufferPosition;
    public byte[] backingArray;
    public int arrayOffset;
    public boolean backedByArray;

    public final boolean nextBuffer() {
        // chunkIndex is incremented even when no buffer is left, which is how the end-of-stream
        // check in read can be reached.
        chunkIndex++;
        if (!chunks.hasNext())
            return false;
        currentBuffer = chunks.next();
        bufferPosition = currentBuffer.position();
        if (currentBuffer.hasArray()) {
            backedByArray = true;
            backingArray = currentBuffer.array();
            arrayOffset = currentBuffer.arrayOffset();
        } else {
            // Direct buffers are read through their native address.
            backedByArray = false;
            // Reads the direct buffer's address field at UnsafeMemory.bufferAddressOffset.
            // Single-byte reads then add bufferPosition to this address.
            address = UnsafeMemory.accessor.getLong(UnsafeMemory.bufferAddressOffset, currentBuffer);
            backingArray = null;
        }
        return true;
    }

    /** Advances in the current buffer. */
    public final void advance(int amount) {
        bufferPosition += amount;
        if (bufferPosition == currentBuffer.limit()) {
            // Buffer depleted - advance to the next
            nextBuffer();
        }
    }

    @Override
    public final int read(byte[] bytes, int byteBufferPosition, int length) {
        if (chunkIndex == chunkCount)
            return -1;
        // Clamps the read to what is left in the current buffer, so one call never spans two
        // buffers. For example, with 10 bytes left and length 64, it copies and returns 10.
        int n = currentBuffer.limit() - bufferPosition;
        if (length > n)
            length = n;
        if (backedByArray) {
            System.arraycopy(backingArray, bufferPosition + arrayOffset, bytes, byteBufferPosition, length);
            advance(length);
        } else {
            // The direct path moves the buffer's position to bufferPosition only for get(), then
            // restores it so the buffer is left as it was found.
            final int pos = currentBuffer.position();
            currentBuffer.position(bufferPosition);
            currentBuffer.get(bytes, byteBufferPosition, length);
            currentBuffer.position(pos);
            advance(length);
        }
        return length;
    }

    @Override
    public final int read() {
        if (chunkIndex == chunkCount)
            return -1;
        if (backedByArray) {
            // Masking with 0xFF maps a byte into 0..255, so a stored -1 comes back as 255 and is
            // not mistaken for end of stream.
            int res = 0xFF&backingArray[bufferPosition+arrayOffset];
            advance(1);
            return res;
        }
        int res = 0xFF&UnsafeMemory.accessor.getByte(address+bufferPosition);
        advance(1);
        return res;
    }
}
