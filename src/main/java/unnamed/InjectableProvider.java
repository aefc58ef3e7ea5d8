package unnamed;

import javax.inject.Provider;

/**
 * Marker interface extending {@link Provider}.
 */
public interface InjectableProvider extends Provider {
}
