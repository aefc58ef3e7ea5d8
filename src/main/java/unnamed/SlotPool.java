/*
 * Pool of slots guarded by this object's monitor. acquire takes a free slot from a growable array,
 * creating slots lazily and scanning circularly from nextIndex. release frees a slot and resumes
 * any waiters that slot returns. getOrCreateFlow makes an optional SubscriptionCountFlow on
 * demand; it starts at allocatedCount and is then moved by +1 and -1 outside the lock.
 */
package unnamed;

import java.util.Arrays;

import kotlin.Unit;

public abstract class SlotPool {
    public SubscriptionCountFlow flow;
    public int allocatedCount;
    public PoolSlot[] slots;
    public int nextIndex;

    public abstract PoolSlot[] createSlotArray();
    public abstract PoolSlot createSlot();

    public final PoolSlot acquire() {
        PoolSlot slot;
        SubscriptionCountFlow js_this;

        synchronized(this) {
            var js_static = this.slots;
            // The array is created on first use and doubled when every slot is allocated; for
            // example, 4 slots all in use become 8, with the new positions null until a slot is
            // created there.
            if (js_static == null) {
                var mContainer = this.createSlotArray();
				js_static = mContainer;
                this.slots = mContainer;
            } else if (this.allocatedCount >= js_static.length) {
                js_static = Arrays.copyOf(js_static, js_static.length * 2);
                this.slots = js_static;
            }

            int index = this.nextIndex;
            // The scan starts at nextIndex and wraps to 0, and it exits only when allocate accepts
            // a slot. nextIndex is saved as the position after the taken slot, so the next acquire
            // starts there.
            while (true) {
                slot = js_static[index];
                if (slot == null) {
                    slot = this.createSlot();
                    js_static[index] = slot;
                }

                ++index;
                if (index >= js_static.length) {
                    index = 0;
                }

                if (slot.allocate(this)) {
                    this.nextIndex = index;
                    ++this.allocatedCount;
                    js_this = this.flow;
                    break;
                }
            }
        }

        // The flow is updated after the lock is released.
        SubscriptionCountFlow js_RegExpStatics;
        if ((js_RegExpStatics = js_this) != null) {
            js_RegExpStatics.increment(1);
        }

        return slot;
    }

    public final void release(final PoolSlot slot) {
        Resumable[] waiters;
        SubscriptionCountFlow mFlow;
        synchronized(this) {
            int remaining = --this.allocatedCount;
            mFlow = this.flow;
            // Once nothing is allocated, scanning starts again from position 0.
            if (remaining == 0) {
                this.nextIndex = 0;
            }

            waiters = slot.free(this);
        }

        // Waiters are resumed outside the lock, and null entries are skipped.
        for (int i = 0; i < waiters.length; i++) {
            Resumable cont = waiters[i];
            if (cont != null) {
                cont.resumeWith(Unit.INSTANCE);
            }
        }

        if (mFlow != null) {
            mFlow.increment(-1);
        }
    }

    public final SubscriptionCountFlow getOrCreateFlow() {
        SubscriptionCountFlow flow;
        synchronized(this) {
            flow = this.flow;
            if (flow == null) {
                // The starting count is read under the same lock that guards the +1 and -1
                // bookkeeping, so the flow starts from the current value.
                var count = this.allocatedCount;
                var bufferOverflow = OverflowPolicy.DROP_OLDEST;
                flow = new SubscriptionCountFlow(1, Integer.MAX_VALUE, bufferOverflow);
                flow.setInitial(count);
				this.flow = flow;
            }
        }

        return flow;
    }
}
