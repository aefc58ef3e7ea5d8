/*
 * Read-only view of a progress value, its maximum and an active state.
 */
package unnamed;

public interface Metrics {
    float getMaxProgress();

    float getProgress();

    boolean isActive();
}
