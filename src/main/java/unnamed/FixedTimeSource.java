/*
 * Time source that returns the epoch-millisecond value given at construction, whenever it is
 * called.
 */
package unnamed;

public final class FixedTimeSource implements TextFieldState {
    public final long value;

    public FixedTimeSource(long value) {
        this.value = value;
    }

    @Override
    public final long getEpochMillis() {
        return this.value;
    }
}
