/*
 * The four public fields mean different things for each helper. As an OrderMap iterator, index is
 * the next slot, offset is the last returned entry (-1 when there is none), and limit is the
 * expected modCount. As a buffer reader, offset is where the table starts and limit is its size.
 * As a tag accessor, index is the tag key, offset is an SDK level, limit is passed to
 * notifyStateChanged, and data is the expected Class.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;

/**
 * Shared state for several small helpers: an iterator over an {@link OrderMap},
 * a reader of a {@link ByteBuffer} table and an accessor for a view tag.
 */
public abstract class ViewTagIterator {
    public int index;
    public int offset;
    public int limit;
    public Object data;

    /**
     * Creates the shared ParserContext with 11 only the first time it is needed.
     */
    public ViewTagIterator() {
        if (ParserContext.instance == null) {
            ParserContext.instance = new ParserContext(11);
        }
    }

    /**
     * For example, with offset 8 and limit 4, readShort(2) reads the bytes at 10, while
     * readShort(4) returns 0.
     */
    public int readShort(int i) {
        if (i < this.limit) {
            return ((ByteBuffer) this.data).getShort(this.offset + i);
        }
        return 0;
    }

    /**
     * Any change to the map that did not go through this iterator moves modCount away from limit
     * and raises an error.
     */
    public void checkModCount() {
        if (((OrderMap) this.data).modCount == this.limit) {
            return;
        }
        ConcurrentModificationThrower.raise();
    }

    /**
     * Moves index past slots marked negative, stopping at length.
     */
    public void skipRemoved() {
        while (true) {
            int i = this.index;
            OrderMap orderMap = (OrderMap) this.data;
            if (i < orderMap.length && orderMap.slots[i] < 0) {
                this.index = i + 1;
            } else {
                return;
            }
        }
    }

    /**
     * At or above the SDK level in offset, the write goes straight to writeTag.
     */
    public void setTagIfChanged(View view, Object obj) {
        boolean needsUpdate;
        if (Build.VERSION.SDK_INT >= this.offset) {
            writeTag(view, obj);
            return;
        }
        Object readTag;
        if (Build.VERSION.SDK_INT >= this.offset) {
            readTag = readTag(view);
        } else {
            // Below that level, the value is read by tag key, and anything that is not an instance
            // of the Class in data counts as no value.
            readTag = view.getTag(this.index);
            if (!((Class) this.data).isInstance(readTag)) {
                readTag = null;
            }
        }
        needsUpdate = needsUpdate(readTag, obj);
        if (needsUpdate) {
            ViewDelegate delegate = ViewStore.getDelegate(view);
            // Makes sure the view has a ViewDelegate before setting the tag, reusing one that
            // already exists.
            ViewStore.setDelegate(view, delegate == null ? new ViewDelegate() : delegate);
            view.setTag(this.index, obj);
            ViewStore.notifyStateChanged(this.limit, view);
        }
    }

    public boolean hasNext() {
        return this.index < ((OrderMap) this.data).length;
    }

    /**
     * Afterwards offset becomes -1, so a second remove without next() fails; limit is resynced so
     * the iterator's own removal passes later checks.
     */
    public void remove() {
        OrderMap orderMap = (OrderMap) this.data;
        checkModCount();
        if (this.offset != -1) {
            orderMap.checkIsMutable();
            orderMap.removeEntryAt(this.offset);
            this.offset = -1;
            this.limit = orderMap.modCount;
            return;
        }
        ResultCallback3.throwIllegalState("Call next() before removing element from the iterator.");
    }

    public abstract Object readTag(View view);

    public abstract void writeTag(View view, Object value);

    public abstract boolean needsUpdate(Object oldValue, Object newValue);

    // Skips the shared parser context setup.
    public ViewTagIterator(int marker) {}
}
