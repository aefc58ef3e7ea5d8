/*
 * Publishes one shared KotlinBuiltIns instance, built once in the static initializer with its own
 * lock-based storage manager labelled "FallbackBuiltIns". The built-ins module is created before
 * the instance is assigned to INSTANCE. Its platform-dependent declaration filter is the All
 * filter.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

/**
 * Shared fallback built-ins module, initialized once.
 */

public final class FallbackBuiltIns extends KotlinBuiltIns {
    public static final FallbackBuiltIns INSTANCE;

    @Override
    public PlatformDependentDeclarationFilter getPlatformDependentDeclarationFilter() {
        return PlatformDependentDeclarationFilter.All.INSTANCE;
    }

    public FallbackBuiltIns(StorageManager storageManager) {
        super(storageManager);
    }

    static {
        FallbackBuiltIns module = new FallbackBuiltIns(new LockBasedStorageManager("FallbackBuiltIns"));
        module.createBuiltInsModule(true);
        INSTANCE = module;
    }
}
