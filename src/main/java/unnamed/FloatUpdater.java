package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that writes the result of transform on the scope into the shared FloatHolder. It
 * has no suspension point, so it finishes on its first resume.
 */
public final class FloatUpdater extends CoroutineLambda implements Function2 {
    public final FloatHolder $isAtBottom$delegate;
    public final float $this_derivedStateObservers;
    public Object L$0;

    public FloatUpdater(FloatHolder floatRef, float f, SuspendContinuation continuation) {
        super(2, continuation);
        this.$isAtBottom$delegate = floatRef;
        this.$this_derivedStateObservers = f;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        // Each create returns a fresh instance with the same captured holder and value. The scope
        // passed in is kept in L$0 for invokeSuspend.
        FloatUpdater floatUpdater = new FloatUpdater(this.$isAtBottom$delegate, this.$this_derivedStateObservers, continuation);
        floatUpdater.L$0 = obj;
        return floatUpdater;
    }

    @Override
    public final Object invoke(Object scopeRef, Object continuation) {
        return ((FloatUpdater) create((ScopeRef) scopeRef, (SuspendContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PointerUtils.throwOnFailure(obj);
        this.$isAtBottom$delegate.value = ((ScopeRef) this.L$0).transform(this.$this_derivedStateObservers);
        return Unit.INSTANCE;
    }
}
