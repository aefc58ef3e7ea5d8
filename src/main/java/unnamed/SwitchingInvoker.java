/*
 * ValueSupplier that, on each invoke, either reads the current value of a ValueSource's state or
 * asks the source to compute one, choosing by the index fixed at construction.
 */
package unnamed;

public final class SwitchingInvoker implements ValueSupplier {
    /**
     * Selects the branch in invoke; set once in the constructor and never changed.
     */
    public final int index;
    public final ValueSource source;

    public SwitchingInvoker(ValueSource source, int i) {
        this.index = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        // The source is consulted on every call, so repeated invokes return the state's current
        // value or a fresh computation.
        ValueSource source = this.source;
        // Even indices read the stored state, odd ones compute the value
        switch (i) {
            case 0:
                return source.state.getValue();
            case 1:
                return source.compute();
            case 2:
                return source.state.getValue();
            case 3:
                return source.compute();
            case 4:
                return source.state.getValue();
            case 5:
                return source.compute();
            case 6:
                return source.state.getValue();
            case 7:
                return source.compute();
            case 8:
                return source.state.getValue();
            case 9:
                return source.compute();
            case 10:
                return source.state.getValue();
            case 11:
                return source.compute();
            case 12:
                return source.state.getValue();
            case 13:
                return source.compute();
            case 14:
                return source.state.getValue();
            case 15:
                return source.compute();
            case 16:
                return source.state.getValue();
            case 17:
                return source.compute();
            case 18:
                return source.state.getValue();
            case 19:
                return source.compute();
            case 20:
                return source.state.getValue();
            case 21:
                return source.compute();
            case 22:
                return source.state.getValue();
            case 23:
                return source.compute();
            case 24:
                return source.state.getValue();
            default:
                return source.compute();
        }
    }
}
