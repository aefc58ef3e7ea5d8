/*
 * Exposes a ValueProvider through getProvider, on top of what ProviderBase declares.
 */
package unnamed;

public interface ProviderHolder
extends ProviderBase {
    public ValueProvider getProvider();
}
