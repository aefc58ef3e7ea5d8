/*
 * Describes a timed value by its duration in milliseconds, easing function and value.
 */
package unnamed;

public interface Timing {
    long getDurationMillis();

    EasingFunction getInterpolator();

    float getValue();
}
