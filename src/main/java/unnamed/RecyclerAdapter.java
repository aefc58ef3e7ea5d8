/*
 * Base for list adapters. Subclasses supply the item count and create and bind view holders. By
 * default every item id is -1 and every view type is 0, binding with payloads ignores the
 * payloads, and the attach, detach and recycle hooks do nothing.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.List;

public abstract class RecyclerAdapter {
    public final AdapterObservable observers;
    public int stateRestorationPolicy;
    public boolean hasStableIds;

    public abstract int getItemCount();

    public abstract ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i);

    public abstract void onBindViewHolder(ViewHolder viewHolder, int i);

    public RecyclerAdapter() {
        AdapterObservable adapterObservable = new AdapterObservable();
        this.observers = adapterObservable;
        this.hasStableIds = false;
        this.stateRestorationPolicy = 1;
    }

    /**
     * Stable ids can only be switched on while no observer is registered. If observers are
     * present, the call goes to ResultCallback3.throwIllegalState.
     */
    public final void setHasStableIds() {
        if (!this.observers.hasObservers()) {
            this.hasStableIds = true;
            return;
        }
        ResultCallback3.throwIllegalState("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
    }

    public long getItemId(int i) {
        return -1;
    }

    public int getItemViewType(int i) {
        return 0;
    }

    public void bindViewHolderWithPayloads(ViewHolder viewHolder, int i, List list) {
        onBindViewHolder(viewHolder, i);
    }

    public void onViewAttachedToWindow(ViewHolder viewHolder) {
    }

    public void onViewDetachedFromWindow(ViewHolder viewHolder) {
    }

    public void onViewRecycled(ViewHolder viewHolder) {
    }
}
