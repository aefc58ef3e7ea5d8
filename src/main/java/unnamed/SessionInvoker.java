/*
 * Captures a callback, state, timestamp and items, and when invoked with a ComposeRecomposer
 * renders them through LayoutBuilder.render.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SessionInvoker implements Function2 {
    public final ValueSupplier callback;
    public final ContentStyle state;
    public final long timestamp;
    public final List items;

    public SessionInvoker(ValueSupplier callback, ContentStyle state, long timestamp, List items, int changed) {
        this.callback = callback;
        this.state = state;
        this.timestamp = timestamp;
        this.items = items;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposeRecomposer recomposer = (ComposeRecomposer) composer;
        // The changed argument given to invoke is ignored; the flags always come from
        // updateChangedFlags(1).
        int flags = ArrayUtils2.updateChangedFlags(1);
        LayoutBuilder.render(this.callback, this.state, this.timestamp, this.items, recomposer, flags);
        return Unit.INSTANCE;
    }
}
