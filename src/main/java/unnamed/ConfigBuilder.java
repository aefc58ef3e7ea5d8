/*
 * Declares a fluent builder for Config. Every setter and toggle returns a ConfigBuilder, so calls
 * can be chained, and build() ends the chain by producing the Config. Reset, clear and
 * enable/disable pairs sit alongside the setters.
 */
package unnamed;

import java.util.List;

public interface ConfigBuilder {
    ConfigBuilder enableLogging();
    Config build();
    ConfigBuilder disableCache();
    ConfigBuilder clearFilters();
    ConfigBuilder setSource(Name url);
    ConfigBuilder setFormat(ValueResult formats);
    ConfigBuilder clearAll();
    ConfigBuilder setTimeout(TimeoutSetting timeout);
    ConfigBuilder setDecoder(DecoderOption decoder);
    ConfigBuilder setMode(int mode);
    ConfigBuilder reset();
    ConfigBuilder setRenderer(RendererOption renderer);
    ConfigBuilder setListener(Listener listener);
    ConfigBuilder disableLogging();
    ConfigBuilder enableCache();
    ConfigBuilder setPolicy(PolicyOption policy);
    ConfigBuilder setElements(List elements);
}
