package unnamed;

/**
 * Forwards every call to the wrapped sink; subclasses override only the calls they intercept.
 */
public abstract class ForwardingSink implements Sink {
    private final Sink delegate;

    public ForwardingSink(Sink delegate) {
        // A null delegate is rejected at construction.
        delegate.getClass();
        this.delegate = delegate;
    }

    public final Sink delegate() {
        return this.delegate;
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public void flush() {
        this.delegate.flush();
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public String toString() {
        // Example: "MySink(" + the delegate's toString() + ")".
        return getClass().getSimpleName() + "(" + this.delegate + ")";
    }

    @Override
    public void write(Buffer2 source, long byteCount) {
        source.getClass();
        this.delegate.write(source, byteCount);
    }

    // deprecated accessor returning the same sink as delegate()
    @DeprecatedMember
    public final Sink _deprecated_delegate() {
        return this.delegate;
    }
}
