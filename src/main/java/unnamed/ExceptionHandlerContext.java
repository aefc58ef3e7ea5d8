/*
 * A context element registered under ExceptionHandlerKey.KEY that handles an exception in three
 * steps. It first passes the exception to Preconditions.ensureHandled. It then forwards the
 * exception to whatever handler handlerRegistry's base context holds under the same key, or
 * rethrows it when that context has none.
 */
package unnamed;

public final class ExceptionHandlerContext extends AbstractContextElement implements ExceptionHandler {
    public final ContextHolder coroutineContext;
    public final LazyCoroutineContext handlerRegistry;

    public ExceptionHandlerContext(ContextHolder contextHolder, LazyCoroutineContext contextThreadLocal) {
        super(ExceptionHandlerKey.KEY);
        this.coroutineContext = contextHolder;
        this.handlerRegistry = contextThreadLocal;
    }

    @Override
    public final void handleException(ExecContext context, Throwable exception) throws Throwable {
        Preconditions.ensureHandled(exception, new HandlerAction(19, coroutineContext, this.handlerRegistry));
        LazyCoroutineContext localContext = this.handlerRegistry;
        ExceptionHandlerKey key = ExceptionHandlerKey.KEY;
        ExceptionHandler handler = (ExceptionHandler) localContext.baseContext.get(key);
        // Rethrown unchanged, so the caller sees the original exception and not a wrapper.
        if (handler == null) {
            throw exception;
        }
        handler.handleException(context, exception);
    }
}
