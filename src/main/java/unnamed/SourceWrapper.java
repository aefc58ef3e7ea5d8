/*
 * ProviderFactory that only holds the Provider2 given at construction as its source.
 */
package unnamed;

public final class SourceWrapper implements ProviderFactory {
    public final Provider2 source;

    public SourceWrapper(Provider2 provider2) {
        this.source = provider2;
    }
}
