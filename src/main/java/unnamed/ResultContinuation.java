package unnamed;

public final class ResultContinuation extends BaseContinuation {
    public ResultContinuation(p32 completion, ContinuationContext context) {
        super(completion, context);
    }

    /**
     * Returns the resume value unchanged once throwOnFailure has checked it.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        PointerUtils.throwOnFailure(obj);
        return obj;
    }
}
