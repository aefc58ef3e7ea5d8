/*
 * Abstract ChildViewSource base that holds one KeyValueStore in two fields, along with a Handler
 * and a TaskQueue.
 */
package unnamed;

import android.os.Handler;

public abstract class HandlerBase extends ChildViewSource {
    public final KeyValueStore primaryStore;

    public final KeyValueStore secondaryStore;

    public final Handler handler;

    public final TaskQueue taskQueue;

    public HandlerBase(KeyValueStore kv) {
        this.primaryStore = kv;
        this.secondaryStore = kv;
        // The no-argument Handler binds to the Looper of the constructing thread.
        this.handler = new Handler();
        this.taskQueue = new TaskQueue();
    }
}
