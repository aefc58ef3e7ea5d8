/*
 * Runnable whose run chooses one of three wrappers by kind around the abstract hooks. Kind 1 runs
 * doWork and records success, or the thrown failure, on an OperationFuture. Kind 0 runs doWrite
 * for an AsyncWriter and reports exceptions to its error handler. Any other kind runs doAction
 * with a ContextScope attached. The static cancelWorkChain cancels a work item and everything that
 * depends on it, removes and interrupts its worker, and tells each scheduler to cancel it.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class WorkerRunnable implements Runnable {
    public final int kind;
	public final Object payload;

	public WorkerRunnable(int kind, Object payload) {
		this.kind = kind;
		this.payload = payload;
	}

	public WorkerRunnable() {
        // The no-argument form always uses kind 1 with a new OperationFuture.
        this(1, new OperationFuture(1));
    }

	public abstract void doWrite();
	public abstract void doWork();
	public abstract void doAction();

    @Override
    public final void run() {
		switch (this.kind) {
			case 1 -> {
				OperationFuture future = (OperationFuture) this.payload;
				try {
					this.doWork();
					future.setState(OperationFuture.SUCCESS);
				} catch(Throwable throwable) {
					future.setState(new OperationFailure(throwable));
				}
			}

			case 0 -> {
				AsyncWriter writer = (AsyncWriter) this.payload;
				try {
					// A missing sink is reported through the error handler as an IOException, and
					// doWrite is not called.
					if (writer.sink == null) throw new IOException("Unable to perform write due to unavailable sink.");
					this.doWrite();
				} catch (Exception e) {
					writer.errorHandler.onError(e);
				}
			}

			default -> {
				ContextScope context = (ContextScope) this.payload;
				// attach returns the previous context, and the finally block restores it even when
				// doAction throws.
				ContextScope prevContext = context.attach();
				try {
					this.doAction();
				} finally {
					context.detach(prevContext);
				}
			}
		}
    }

    /**
     * Walks breadth-first from initialWorkChainId through dependents using a queue. There is no
     * visited set, so an id reachable by two paths is handled again.
     */
    public static void cancelWorkChain(WorkManagerContext worksFlow, String initialWorkChainId) {
        var jsSubject = worksFlow.workDatabase;
        WorkSpecStore status = jsSubject.workSpecDao();
        var mInbox = jsSubject.dependencyDao();
        var obj = new LinkedList<String>();
        obj.add(initialWorkChainId);
        while (!obj.isEmpty()) {
            String str = obj.remove();
            final int test = status.getState(str);
            // Items in state 3 or 4 skip the cancel update, but their dependents are still queued.
            if (test != 3 && test != 4) {
                final RoomStore arr = status.db;
                arr.assertNotSuspendingTransaction();
                final SharedStatement js_name_ptr = status.cancelStatement;
                var mFlow = js_name_ptr.acquire();
                if (str == null) {
                    mFlow.bindNull(1);
                } else {
                    mFlow.bindString(1, str);
                }
                // Each cancel update runs in its own transaction, and the shared statement is
                // released in the finally block even if the update throws.
                arr.beginTransaction();
                try {
                    mFlow.executeUpdateDelete();
                    arr.setTransactionSuccessful();
                } finally {
                    arr.endTransaction();
                    js_name_ptr.release(mFlow);
                }
            }
            obj.addAll(mInbox.getDependents(str));
        }

        final WorkProcessor manager = worksFlow.processor;
        final WorkerHandle tryAcquire;
        // Under the processor lock the id is marked cancelled and its worker removed; the
        // interrupt happens after the lock is released.
        synchronized (manager.lock) {
            final WorkLogger h = WorkLogger.get();
            final String process_and_get_any_error_hex = WorkProcessor.TAG;
			final String str2 = "Processor cancelling " + initialWorkChainId;
            h.debug(process_and_get_any_error_hex, str2);
            manager.cancelledIds.add(initialWorkChainId);
            tryAcquire = manager.removeWorker(initialWorkChainId);
        }

        WorkProcessor.interrupt(initialWorkChainId, tryAcquire, 1);

        // Schedulers are asked to cancel only the initial id, not the dependents found above.
        final Iterator iterator2 = worksFlow.schedulers.iterator();
        while (iterator2.hasNext()) {
            final WorkScheduler scheduler = (WorkScheduler) iterator2.next();
            scheduler.cancel(initialWorkChainId);
        }
    }
}
