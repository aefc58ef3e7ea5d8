/*
 * Module descriptor built from a ModuleName; INSTANCE wraps the shared DispatcherSource.
 */
package unnamed;

public final class SharedDispatcher extends ModuleDescriptorBase {
    public static final SourceWrapper INSTANCE = new SourceWrapper(DispatcherSource.SHARED);

    public SharedDispatcher(ModuleName moduleName) {
        super(moduleName);
    }
}
