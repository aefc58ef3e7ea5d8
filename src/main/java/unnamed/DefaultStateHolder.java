/*
 * Singleton supplier that creates one DefaultState when the class loads and returns that same
 * instance from every get call.
 */
package unnamed;

public final class DefaultStateHolder implements Supplier3 {
    public static final DefaultStateHolder INSTANCE = new DefaultStateHolder();
    public final InstanceSupplier provider;

    public DefaultStateHolder() {
        DefaultState defaultState = new DefaultState();
        this.provider = new InstanceSupplier(defaultState);
    }

    @Override
    public final Object get() {
        return (DefaultState) this.provider.instance;
    }
}
