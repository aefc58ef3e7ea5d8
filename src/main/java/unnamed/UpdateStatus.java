/*
 * Three states an update check can report, with no behaviour attached.
 */
package unnamed;

public enum UpdateStatus {
    ERROR,
    NO_UPDATE_AVAILABLE,
    UPDATE_AVAILABLE;
}
