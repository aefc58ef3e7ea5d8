/*
 * Gives implementers ConfigValue.DEFAULT as the constant defaultValue.
 */
package unnamed;

public interface ConfigConstants {
    ConfigValue defaultValue = ConfigValue.DEFAULT;
}
