/*
 * tryAcquire atomically swaps a null state for ThreadRegistry's sentinel, and completes this
 * instance only when that swap succeeds.
 */
package unnamed;

public final class ThreadAcquireState extends ThreadRegistry {
    public final boolean tryAcquire(Object o) {
        if (ThreadRegistry.ATOMIC_HELPER.compareAndSet(this, null, ThreadRegistry.SENTINEL)) {
            ThreadRegistry.complete(this);
            return true;
        }
        return false;
    }
}
