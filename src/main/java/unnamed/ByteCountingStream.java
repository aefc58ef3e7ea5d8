/*
 * Output stream that stores nothing and only adds up in byteCount how many bytes were written to
 * it.
 */
package unnamed;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream
{
    public long byteCount;

    @Override
    public final void write(final byte[] buf, final int off, final int len) {
        // The off + len >= 0 test catches int overflow: off 1 with len Integer.MAX_VALUE sums to a
        // negative number and throws here.
        if (off >= 0 && off <= buf.length && len >= 0 && off + len <= buf.length && off + len >= 0) {
            this.byteCount += len;
        }
        else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public final void write(final byte[] buf) {
        this.byteCount += buf.length;
    }

    @Override
    public final void write(final int b) {
        ++this.byteCount;
    }
}
