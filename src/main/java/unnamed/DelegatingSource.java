package unnamed;

import java.io.IOException;

/**
 * Forwards read, timeout and close to the wrapped source. Subclasses can override read to see the
 * data passing through.
 */
public abstract class DelegatingSource implements ReadSource {
    private final ReadSource delegate;
    public DelegatingSource(ReadSource delegate) {
        this.delegate = delegate;
    }
    @LegacyApi
    public final ReadSource _deprecated_delegate() {
        return delegate;
    }
    public final ReadSource delegate() {
        return delegate;
    }
    @Override
    public long read(SegmentBuffer sink, long byteCount) {
        return delegate.read(sink, byteCount);
    }
    @Override
    public IoTimeout timeout() {
        return delegate.timeout();
    }
    @Override
    public void close() throws IOException {
        delegate.close();
    }
    @Override
    public String toString() {
        // For example, "MySource(" + delegate + ")".
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
