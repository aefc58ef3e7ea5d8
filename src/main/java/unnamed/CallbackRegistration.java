/*
 * Groups a log manager, a target executor and a listener into one registration record. The
 * listener is held only through a WeakReference, so this record alone does not keep it reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class CallbackRegistration {
    public final EventLogManager mLogManager;
    public final WeakReference<EventLogListener> mListenerRef;
    public final Executor mTarget;

    public CallbackRegistration(EventLogManager logManager, EventLogListener listener, Executor target) {
        this.mLogManager = logManager;
        this.mListenerRef = new WeakReference<>(listener);
        this.mTarget = target;
    }
}
