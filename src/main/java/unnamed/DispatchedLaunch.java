/*
 * A no-argument callback that launches the stored block in the stored scope, passing the
 * UNDISPATCHED start value and wrapping the block in a BlockLambda. The variant only decides which
 * BlockLambda kind wraps the block; the scope, start value and final argument are the same in both
 * cases.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchedLaunch implements ValueSupplier {
    public final int variant;
    public final CoroutineScopeRef scope;
    public final Function1 block;

    public DispatchedLaunch(CoroutineScopeRef scope, Function1 block, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        Function1 function1;
        f62 coroutineStart = f62.UNDISPATCHED;
        // Variant 0 wraps the block as BlockLambda kind 3, and every other value, negative ones
        // included, uses kind 4.
        switch (this.variant) {
            case 0:
                CoroutineScopeRef coroutineScope = this.scope;
                function1 = this.block;
                JsonReader.launch(coroutineScope, null, coroutineStart, new BlockLambda(3, null, function1), 1);
                return Unit.INSTANCE;
            default:
                CoroutineScopeRef coroutineScope2 = this.scope;
                function1 = this.block;
                JsonReader.launch(coroutineScope2, null, coroutineStart, new BlockLambda(4, null, function1), 1);
                return Unit.INSTANCE;
        }
    }
}
