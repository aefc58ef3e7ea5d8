/*
 * Callback mapping a float width and height to one long result.
 */
package unnamed;

public interface FloatPairFunction {
    long computeSize(float width, float height);
}
