package unnamed;

import java.util.Arrays;

public final class SubchannelPick {
    /**
     * Shared pick with no subchannel or tracer factory, OK status and no drop.
     */
    public static final SubchannelPick EMPTY = new SubchannelPick(null, null, ResultStatus.OK, false);

    public final StreamTracerProvider streamTracerFactory;

    public final SubchannelHandle subchannel;

    public final ResultStatus status;
    public final boolean drop;

    public SubchannelPick(SubchannelHandle subchannel, StreamTracerProvider streamTracerFactory, ResultStatus status, boolean drop) {
        this.subchannel = subchannel;
        this.streamTracerFactory = streamTracerFactory;
        // Status must never be null; the subchannel and tracer factory may be null.
        Checks.checkNotNull(status, "status");
        this.status = status;
        this.drop = drop;
    }

    public static SubchannelPick withError(ResultStatus error) {
        // An error pick must carry a non-OK status and has no subchannel.
        Checks.checkArgument("error status shouldn't be OK", !error.isOk());
        return new SubchannelPick(null, null, error, false);
    }

    public static SubchannelPick withSubchannel(SubchannelHandle subchannel, StreamTracerFactory streamTracerFactory) {
        // A subchannel pick requires a non-null subchannel and always has OK status.
        Checks.checkNotNull(subchannel, "subchannel");
        return new SubchannelPick(subchannel, streamTracerFactory, ResultStatus.OK, false);
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (o instanceof SubchannelPick) {
            SubchannelPick other = (SubchannelPick) o;
            // Equality covers all four fields, matching the fields hashed below.
            return UnsignedPacking.equal(this.subchannel, other.subchannel) && UnsignedPacking.equal(this.status, other.status) && UnsignedPacking.equal(this.streamTracerFactory, other.streamTracerFactory) && this.drop == other.drop;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.subchannel, this.status, this.streamTracerFactory, Boolean.valueOf(this.drop)});
    }

    @Override // java.lang.Object
    public final String toString() {
        final FieldStringBuilder builder = ToStringSupport.toStringHelper(this);
        builder.add(this.subchannel, "subchannel");
        builder.add(this.streamTracerFactory, "streamTracerFactory");
        builder.add(this.status, "status");
        builder.addBoolean("drop", this.drop);
        return builder.toString();
    }
}
