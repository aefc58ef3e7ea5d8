/*
 * Result of a gRPC load-balancer pick: an optional subchannel, an optional stream tracer factory,
 * a status and a drop flag, compared by value over all four. withError builds a pick with a non-OK
 * status and no subchannel. withSubchannel builds an OK pick with a required subchannel. EMPTY is
 * an OK pick with nothing chosen and drop false.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import io.grpc.ClientStreamTracer;
import io.grpc.LoadBalancer;
import io.grpc.Status;
import java.util.Arrays;

public final class SubchannelPick {
    public static final SubchannelPick EMPTY = new SubchannelPick(null, null, Status.OK, false);

    public final ClientStreamTracer.Factory streamTracerFactory;

    public final LoadBalancer.Subchannel subchannel;

    public final Status status;
    public final boolean drop;

    public SubchannelPick(LoadBalancer.Subchannel subchannel, ClientStreamTracer.Factory streamTracerFactory, Status status, boolean drop) {
        this.subchannel = subchannel;
        this.streamTracerFactory = streamTracerFactory;
        // Status is the only field the constructor requires; subchannel and tracer factory may be
        // null.
        Preconditions.checkNotNull(status, "status");
        this.status = status;
        this.drop = drop;
    }

    public static SubchannelPick withError(Status error) {
        // An error pick must carry a non-OK status; Status.OK throws IllegalArgumentException, and
        // a null error throws on the isOk call.
        Preconditions.checkArgument(!error.isOk(), "error status shouldn't be OK");
        return new SubchannelPick(null, null, error, false);
    }

    public static SubchannelPick withSubchannel(LoadBalancer.Subchannel subchannel, ClientStreamTracer.Factory streamTracerFactory) {
        // A null subchannel throws here, while the tracer factory may still be null.
        Preconditions.checkNotNull(subchannel, "subchannel");
        return new SubchannelPick(subchannel, streamTracerFactory, Status.OK, false);
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (o instanceof SubchannelPick) {
            SubchannelPick other = (SubchannelPick) o;
            // Objects.equal treats two nulls as equal, so picks with no subchannel or factory are
            // compared on status and drop alone.
            return Objects.equal(this.subchannel, other.subchannel) && Objects.equal(this.status, other.status) && Objects.equal(this.streamTracerFactory, other.streamTracerFactory) && this.drop == other.drop;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal picks hash alike.
        return Arrays.hashCode(new Object[]{this.subchannel, this.status, this.streamTracerFactory, Boolean.valueOf(this.drop)});
    }

    @Override // java.lang.Object
    public final String toString() {
        final MoreObjects.ToStringHelper builder = MoreObjects.toStringHelper(this);
        builder.add("subchannel", this.subchannel);
        builder.add("streamTracerFactory", this.streamTracerFactory);
        builder.add("status", this.status);
        builder.add("drop", this.drop);
        return builder.toString();
    }
}
