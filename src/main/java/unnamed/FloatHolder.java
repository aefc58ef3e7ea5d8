/*
 * Mutable box for a nullable Float weight, null until assigned.
 */
package unnamed;

public final class FloatHolder {
    public Float weight;
}
