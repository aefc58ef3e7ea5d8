/*
 * Base gRPC ClientCall that forwards every operation to the call returned by delegate(). A
 * subclass supplies only delegate() and overrides whichever of the open methods it wants to
 * intercept.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import io.grpc.ClientCall;
import io.grpc.Metadata;

public abstract class DelegatingLogger extends ClientCall {
    /**
     * Called anew on each forwarded operation and in toString. Each call therefore reaches
     * whatever this returns at that moment.
     */
    public abstract ClientCall delegate();

    /**
     * halfClose, cancel and start can be overridden. request and sendMessage always forward.
     */
    @Override
    public void halfClose() {
        delegate().halfClose();
    }

    @Override
    public final void request(int numMessages) {
        delegate().request(numMessages);
    }

    @Override
    public final void sendMessage(Object message) {
        delegate().sendMessage(message);
    }

    @Override
    public void cancel(String message, Throwable cause) {
        delegate().cancel(message, cause);
    }

    @Override
    public void start(ClientCall.Listener responseListener, Metadata headers) {
        delegate().start(responseListener, headers);
    }

    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
        helper.add("delegate", this.delegate());
        return helper.toString();
    }
}
