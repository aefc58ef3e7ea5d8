/*
 * A ChainedNode whose binding calls check their arguments and then return the node itself, so it
 * passes through a chain without changing it.
 */
package unnamed;

import java.util.Collection;

public final class PassThroughNode extends ChainedNode {
    public PassThroughNode(Policy policy, ChainedNode parent, Decoder decoder, Name name, int channel, Flags flags) {
        super(policy, parent, decoder, name, channel, flags);
    }

    @Override
    public final Stage attachDecoder(int mode, Decoder decoder, Policy policy, Config config, Name name, Flags flags) {
        policy.getClass();
        // A mode of 0 ends in a NullPointerException; any other mode returns this node.
        if (mode == 0) {
            throw null;
        }
        decoder.getClass();
        return this;
    }

    @Override
    public final ChainedNode bindPolicy(Policy policy, Listener listener, Renderer renderer) {
        policy.getClass();
        renderer.getClass();
        return this;
    }

    @Override
    public final NodeLink bindDescriptor(ClassDescriptor cd, Listener listener, Renderer renderer) {
        // The descriptor is passed on as the policy, and this node is returned either way.
        bindPolicy(cd, listener, renderer);
        return this;
    }

    @Override
    public final Object resolve(ScopeContext scope) {
        // Resolves to null for every scope.
        return null;
    }

    @Override
    public final void validate(Collection roots) {
        roots.getClass();
    }

    @Override
    public final ConfigBuilder builder() {
        return new ChainAdapter(26, this);
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }
}
