/*
 * Exposes one flag, computed once at class load as the negation of RuntimeFlags.disabled.
 */
package unnamed;

public abstract class FeatureFlags {
    public static final boolean enabled;

    static {
        ReflectionSupport.factory.getKotlinClass(FlagOwner.class).getName();
        enabled = !RuntimeFlags.disabled;
    }
}
