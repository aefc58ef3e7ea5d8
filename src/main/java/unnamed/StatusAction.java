/*
 * Parameterless action that runs ActionState.handle on its state and then may notify the callback,
 * with tag choosing which of two variants runs.
 */
package unnamed;

import kotlin.Unit;

public final class StatusAction implements ValueSupplier {

    public final int tag;
    public final ActionState state;
    public final SupportingHolder callback;

    public StatusAction(final ActionState actionState, final SupportingHolder holder, final int tag) {
        this.tag = tag;
        this.state = actionState;
        this.callback = holder;
    }

    @Override
    public final Object invoke() {
        // Tag 0 dispatches 6 only when handle returns false, while any other tag ignores the
        // result and always dispatches 1. The callback must be a DefaultSupportingHolder, or the
        // cast throws ClassCastException.
        switch (this.tag) {
            case 0: {
                if (!ActionState.handle(this.state)) {
                    ((DefaultSupportingHolder)this.callback).dispatch(6, true);
                }
                return Unit.INSTANCE;
            }
            default: {
                ActionState.handle(this.state);
                ((DefaultSupportingHolder)this.callback).dispatch(1, true);
                return Unit.INSTANCE;
            }
        }
    }
}
