/*
 * Collects pending tasks for one owner: enqueue wraps the owner's current target, the given index
 * and the owner's environment in a PendingTask, and does nothing when the owner has no target yet.
 */
package unnamed;

import java.util.ArrayList;

public final class TaskBatch {
    public final BatchOwner owner;
    public final int taskIndex;
    public final ArrayList pending;

    public TaskBatch(BatchOwner owner, int taskIndex) {
        super();
        this.owner = owner;
        this.taskIndex = taskIndex;
        this.pending = new ArrayList();
    }

    public final void enqueue(int index) {
        BatchOwner owner = this.owner;
        w60 target = owner.target;
        if(target == null) {
            return;
        }

        TaskEnvironment environment = owner.environment;
        this.pending.add(new PendingTask(target, index, environment, null));
    }
}
