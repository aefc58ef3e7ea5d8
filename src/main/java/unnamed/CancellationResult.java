/*
 * Provides two shared CancellationResult instances, or leaves both null when
 * ThreadRegistry.disabled is set at class load.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancellationResult {
    public static CancellationResult CANCELLED;
    public static CancellationResult UNCANCELLED;
    public final Throwable exception;

    static {
        if (ThreadRegistry.disabled) {
            CANCELLED = null;
            UNCANCELLED = null;
        } else {
            // Both instances carry a null exception, so they can only be told apart by identity.
            CANCELLED = new CancellationResult(null);
            UNCANCELLED = new CancellationResult(null);
        }
    }

    public CancellationResult(CancellationException exception) {
        this.exception = exception;
    }
}
