/*
 * Owns a CloseableRegistry and closes every entry in it once, then notifies subclasses through the
 * onCleared hook.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

    public abstract class ClosableScope {
        public final CloseableRegistry closeables = new CloseableRegistry();

        public final void closeAll() {
            CloseableRegistry closeables = this.closeables;
            if (closeables != null && !closeables.cleared) {
                // The flag is set before the lock is taken, so a second closeAll skips closing,
                // but onCleared still runs on every call.
                closeables.cleared = true;
                synchronized (closeables.lock) {
                    for (AutoCloseable closeable : (Collection<AutoCloseable>) closeables.keyed.values()) {
                        CloseableRegistry.close(closeable);
                    }
                    Iterator it = closeables.unkeyed.iterator();
                    while (it.hasNext()) {
                        CloseableRegistry.close((AutoCloseable) it.next());
                    }
                    closeables.unkeyed.clear();
                }
            }
            onCleared();
        }

        /**
         * Empty hook that runs after the closing step on each closeAll call.
         */
        public void onCleared() {
        }
    }
