/*
 * Base okio Source that forwards reads, timeout and close to a wrapped source; subclasses can
 * override read and still reach the wrapped source through delegate().
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public abstract class DelegatingSource implements Source {
    private final Source delegate;
    public DelegatingSource(Source delegate) {
        this.delegate = delegate;
    }
    @Deprecated
    public final Source _deprecated_delegate() {
        return delegate;
    }
    public final Source delegate() {
        return delegate;
    }
    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        return delegate.read(sink, byteCount);
    }
    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
    @Override
    public void close() throws IOException {
        delegate.close();
    }
    @Override
    public String toString() {
        // Prints the subclass name around the delegate; for example, a subclass named Foo wrapping
        // source s prints Foo(s).
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
