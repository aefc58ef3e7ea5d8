/*
 * Adapts a plain Runnable into a coroutine event-loop delayed task. The base class holds its
 * scheduled time, and run() simply runs the wrapped task.
 */
package unnamed;

import kotlinx.coroutines.EventLoopImplBase;

public final class DelayedTask extends EventLoopImplBase.DelayedTask {
    public final Runnable task;

    public DelayedTask(Runnable runnable, long j) {
        super(j);
        this.task = runnable;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }
}
