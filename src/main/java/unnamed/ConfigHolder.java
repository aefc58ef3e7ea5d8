package unnamed;

// Holds the default option shared by implementers.
public interface ConfigHolder {
    /**
     * An interface field is implicitly public static final, so every implementer shares this one
     * value.
     */
    ConfigOption DEFAULT_CONFIG = ConfigOption.STANDARD;
}
