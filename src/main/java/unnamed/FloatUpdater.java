/*
 * Runs one scrollBy call inside a scroll scope and stores the distance it consumed in a shared
 * float holder, where the caller reads it after the block ends. create binds the scope to a fresh
 * copy, invoke chains create into invokeSuspend, and invokeSuspend does the single write.
 */
package unnamed;

import androidx.compose.foundation.gestures.ScrollScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * Coroutine body that writes the result of scrollBy on the scope into the shared FloatRef. It
 * has no suspension point, so it finishes on its first resume.
 */
public final class FloatUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.FloatRef $consumed;
    public final float $value;
    public Object L$0;

    public FloatUpdater(Ref.FloatRef consumed, float value, Continuation continuation) {
        super(2, continuation);
        this.$consumed = consumed;
        this.$value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FloatUpdater floatUpdater = new FloatUpdater(this.$consumed, this.$value, continuation);
        // L$0 carries the scope from create to invokeSuspend, which casts it back to ScrollScope.
        floatUpdater.L$0 = obj;
        return floatUpdater;
    }

    @Override
    public final Object invoke(Object scopeRef, Object continuation) {
        return ((FloatUpdater) create((ScrollScope) scopeRef, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, before the scope is touched.
        ResultKt.throwOnFailure(obj);
        // The holder gets scrollBy's return value, not the requested $value.
        this.$consumed.element = ((ScrollScope) this.L$0).scrollBy(this.$value);
        return Unit.INSTANCE;
    }
}
