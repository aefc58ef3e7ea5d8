/*
 * Exposes the shared ConstantsHolderDefaults instance as an interface constant.
 */
package unnamed;

public interface ConstantsHolder {

    public static final ConstantsHolderDefaults DEFAULTS = ConstantsHolderDefaults.INSTANCE;
}
