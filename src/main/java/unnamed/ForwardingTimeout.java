/*
 * Passes every timeout and deadline call to the wrapped okio Timeout and returns the delegate's
 * result. Chained setters therefore hand back whatever the delegate returns, not this wrapper.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Timeout;

public final class ForwardingTimeout extends Timeout {
    /**
     * Public and mutable: replacing it sends all later calls to the new Timeout.
     */
    public Timeout delegate;

    public ForwardingTimeout(Timeout delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final Timeout clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override
    public final Timeout clearTimeout() {
        return this.delegate.clearTimeout();
    }

    @Override
    public final long deadlineNanoTime() {
        return this.delegate.deadlineNanoTime();
    }

    @Override
    public final Timeout deadlineNanoTime(long value) {
        return this.delegate.deadlineNanoTime(value);
    }

    @Override
    public final boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override
    public final void throwIfReached() throws IOException {
        // Any IOException from the delegate reaches the caller unchanged.
        this.delegate.throwIfReached();
    }

    @Override
    public final Timeout timeout(long timeout, TimeUnit unit) {
        return this.delegate.timeout(timeout, unit);
    }

    @Override
    public final long timeoutNanos() {
        return this.delegate.timeoutNanos();
    }
}
