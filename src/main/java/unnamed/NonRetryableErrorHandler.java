/*
 * Coroutine scope whose childCancelled returns false, so a failing child does not cancel this
 * parent and must handle its own error.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class NonRetryableErrorHandler extends ScopeCoroutine {
    @Override
    public final boolean childCancelled(Throwable th) {
        return false;
    }

    public NonRetryableErrorHandler(CoroutineContext context, Continuation continuation) {
        super(context, continuation);
    }
}
