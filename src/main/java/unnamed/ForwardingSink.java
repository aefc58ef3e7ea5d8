/*
 * Wraps another okio Sink and forwards writes, flushes, closing and timeout to it unchanged, so
 * subclasses can override only the calls they need to change.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public abstract class ForwardingSink implements Sink {
    private final Sink delegate;

    public ForwardingSink(Sink delegate) {
        // A null sink fails here with a NullPointerException at construction.
        delegate.getClass();
        this.delegate = delegate;
    }

    public final Sink delegate() {
        return this.delegate;
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public void flush() throws IOException {
        this.delegate.flush();
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + this.delegate + ")";
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // A null source fails here before it reaches the delegate.
        source.getClass();
        this.delegate.write(source, byteCount);
    }

    // deprecated accessor returning the same sink as delegate()
    @Deprecated
    public final Sink _deprecated_delegate() {
        return this.delegate;
    }
}
