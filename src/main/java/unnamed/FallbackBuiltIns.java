package unnamed;

/**
 * Shared fallback built-ins module, initialized once.
 */

public final class FallbackBuiltIns extends ModuleDescriptorBase {
    public static final FallbackBuiltIns INSTANCE;

    @Override
    public PackageFragment packageFragment() {
        return BuiltInsRegistry.PACKAGE_FRAGMENT;
    }

    public FallbackBuiltIns(ModuleName name) {
        super(name);
    }

    static {
        // The module is initialized before it is published, so INSTANCE is never seen
        // uninitialized.
        FallbackBuiltIns module = new FallbackBuiltIns(new ModuleName("FallbackBuiltIns"));
        module.initialize();
        INSTANCE = module;
    }
}
