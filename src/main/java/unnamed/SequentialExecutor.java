/*
 * Runs submitted tasks one after another on a delegate executor. It queues the tasks and hands the
 * delegate a single SequentialWorker that is given this executor. The queue object also serves as
 * the lock for state and runSequence. In states 1 and 2, execute submits the worker again; in
 * states 3 and 4 it only queues the task.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public static final Logger LOGGER;
    public final ArrayDeque queue;
    public final Executor delegate;
    /**
     * Starts at 1. execute sets it to 2 while submitting and to 3 once submission succeeds.
     */
    public int state;
    public long runSequence;
    public final SequentialWorker runner;

    @Override
    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + delegate + "}";
    }

    public SequentialExecutor(Executor delegate) {
        this.queue = new ArrayDeque();
        this.state = 1;
        this.runSequence = 0L;
        this.runner = new SequentialWorker(this);
        EmptyMappings.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable task) {
        EmptyMappings.checkNotNull(task);
        long sequence;
        TaskWrapper job;
        synchronized (this.queue) {
            int s = this.state;
            if ((s != 4) && (s != 3)) {
                sequence = this.runSequence;
                // The task is wrapped so that this exact queued object can be found and removed if
                // submission fails.
                job = new TaskWrapper(2, task);
                this.queue.add(job);
                this.state = 2;
            } else {
                // With state 3 or 4 the plain task is only enqueued and the delegate is not
                // called.
                this.queue.add(task);
                return;
            }
        }
        Throwable t;
        try {
            this.delegate.execute(this.runner);
            t = null;
        } catch (RuntimeException ree) {
            t = ree;
        } catch (Error err) {
            t = err;
        }
        if (t != null) {
            synchronized (this.queue) {
                int s = this.state;
                // Removal is tried only while state is 1 or 2. A false result means the job is no
                // longer in the queue.
                boolean removed = (s == 1 || s == 2) && this.queue.removeLastOccurrence(job);
                // A rejection is swallowed only when the task is no longer in the queue.
                if ((!(t instanceof RejectedExecutionException)) || removed) {
                    if (t instanceof Error) {
                        throw (Error) t;
                    }
                    throw (RuntimeException) t;
                }
                return;
            }
        }
        // Unlocked quick check; the locked block below checks both state and runSequence again.
        if (this.state != 2) return;

        synchronized (this.queue) {
            // Moves to 3 only if runSequence is unchanged since this task was queued and state is
            // still 2, so a change made meanwhile elsewhere is not overwritten.
            if (this.runSequence == sequence && this.state == 2) {
                this.state = 3;
            }
        }
    }

    static {
        LOGGER = Logger.getLogger(SequentialExecutor.class.getName());
    }
}
