/*
 * Media access levels, each paired with a lowercase string value.
 */
package unnamed;

public enum MediaAccessLevel {
    ALL("all"),
    LIMITED("limited"),
    NONE("none");

    public final String value;

    MediaAccessLevel(String level) {
        this.value = level;
    }
}
