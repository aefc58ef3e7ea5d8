package unnamed;

import kotlin.Result;

/**
 * Result.exceptionOrNull for Java callers: Kotlin compiles that member to a name Java cannot call.
 * A failure is a kotlin.Result.Failure (ResultKt.createFailure); any other value is a success.
 */
public final class ResultUnwrap {
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
