/*
 * Mutable holder for a single StateSnapshot, which starts as null.
 */
package unnamed;

public final class StateHolder {

    public StateSnapshot state;

    public StateHolder() {}

    public StateHolder(int i) {}
}
