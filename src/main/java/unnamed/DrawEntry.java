/*
 * Registers a callback against a layout node, kept under an integer key in its owner's entry table
 * or in the owner's pending list, with entries sharing a key chained through next. emit converts
 * the given bounds into the attached host's top coordinator space when needed, wraps them with the
 * owner's timestamp in a FrameParamsKey and invokes the callback; it does nothing while the host
 * is detached. remove unlinks the entry from whichever chain holds it and, when the last entry for
 * a key goes, clears flag bits in the host's rect data.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DrawEntry {
    public final EntryOwner owner;
    public final int key;
    public final LayoutNodeHolder surface;
    public final Function1 callback;
    /**
     * Next entry in the same chain, either the per-key chain in the table or the pending list;
     * null at the tail.
     */
    public DrawEntry next;
    public long lastFrameId;
    public long rectLeft;
    public long rectTop;

    public DrawEntry(EntryOwner entryOwner, int i, LayoutNodeHolder layoutNodeHolder, Function1 function1) {
        this.owner = entryOwner;
        this.key = i;
        this.surface = layoutNodeHolder;
        this.callback = function1;
        this.lastFrameId = Long.MIN_VALUE;
    }

    /**
     * Corner positions arrive packed in one long, x in the high 32 bits and y in the low 32 bits,
     * as the shifts and masks below read them.
     */
    public final void emit(long topLeft, long bottomRight, long windowTopLeft, long windowBottomRight, float[] transform) {
        long timestamp = this.owner.timestamp;
        LayoutNodeHolder layoutNodeHolder = this.surface;
        ao7 coordinator = NodeCollector.requireCoordinator(layoutNodeHolder, 2);
        LayoutModifierHost host = NodeCollector.requireHost(layoutNodeHolder);
        FrameParamsKey frameParamsKey = null;
        if (host.isAttached()) {
            qg nodeChain = host.nodeChain;
            // When the node's coordinator already is the top one, the bounds are used as given;
            // otherwise they are mapped first.
            if (nodeChain.topCoordinator != coordinator) {
                // Pack the integer corner as two float bit patterns, map it into the top coordinator and add the extent
                long floatToRawIntBits = Float.floatToRawIntBits((int) (topLeft >> 32));
                long floatToRawIntBits2 = Float.floatToRawIntBits((int) (topLeft & 4294967295L));
                long packed = (floatToRawIntBits << 32) | (4294967295L & floatToRawIntBits2);
                long extent = coordinator.extent;
                ao7 topCoordinator = nodeChain.topCoordinator;
                topCoordinator.getClass();
                long offset = UnsignedPacking.roundOffset(topCoordinator.mapPosition(coordinator, packed));
                // The rounded offset and the coordinator's extent are added half by half, so
                // offset (10, 20) with extent (100, 50) gives a bottom-right corner of (110, 70).
                int i = (int) (offset >> 32);
                int i2 = (int) (4294967295L & offset);
                int i3 = (int) (extent >> 32);
                int i4 = (int) (extent & 4294967295L);
                frameParamsKey = new FrameParamsKey(offset, (4294967295L & ((long) (i2 + i4))) | (((long) (i3 + i)) << 32), windowTopLeft, windowBottomRight, timestamp, transform, layoutNodeHolder);
            } else {
                frameParamsKey = new FrameParamsKey(topLeft, bottomRight, windowTopLeft, windowBottomRight, timestamp, transform, layoutNodeHolder);
            }
        }
        // A null key means the host was not attached, and the callback is not called.
        if (frameParamsKey == null) {
            return;
        }
        this.callback.invoke(frameParamsKey);
    }

    public final void remove() {
        EntryOwner entryOwner = this.owner;
        EntryTable entryTable = entryOwner.entries;
        int i = this.key;
        // The table holds only the head of each key's chain, so a head that is not this entry
        // means this one, if present, lies further down that chain.
        DrawEntry drawEntry = (DrawEntry) entryTable.get(i);
        if (drawEntry != null) {
            if (drawEntry != this) {
                // Store the chain head again, then unlink this entry further down the chain
                int slot = entryTable.findSlot(i);
                Object[] values = entryTable.values;
                Object previous = values[slot];
                entryTable.keys[slot] = i;
                values[slot] = drawEntry;
                // If the chain runs out without meeting this entry, control falls through to the
                // pending-list search below.
                do {
                    DrawEntry following = drawEntry.next;
                    if (following == this) {
                        drawEntry.next = this.next;
                        this.next = null;
                        return;
                    }
                    drawEntry = following;
                } while (drawEntry != null);
            } else {
                // This entry is the head: its successor, if any, becomes the new head stored under
                // the key.
                DrawEntry drawEntry7 = this.next;
                this.next = null;
                if (drawEntry7 != null) {
                    int d = entryTable.findSlot(i);
                    Object[] objArr = entryTable.values;
                    Object obj = objArr[d];
                    entryTable.keys[d] = i;
                    objArr[d] = drawEntry7;
                    return;
                }
                // Last entry for this key: clear the node's flag bits in the rect data
                LayoutModifierHost host = NodeCollector.requireHost(this.surface.node);
                if (host.isPlaced()) {
                    fd9 rectManager = ((RecyclerHostView) NodeAccess.requireOwner(host)).getRectManager();
                    rectManager.getClass();
                    // When slotId is -4 the rect data is left alone; otherwise the AND clears bits
                    // 63 and 60 of the third long kept for this host.
                    if (host.slotId != -4) {
                        StateRecordPair stateRecordPair = rectManager.rectData;
                        int e = rectManager.indexOf(host);
                        ((long[]) stateRecordPair.values)[e + 2] &= 0x6fffffffffffffffL;
                        return;
                    }
                }
                return;
            }
        }
        // Reached when the key has no table entry or this entry was not in its chain; the pending
        // list is searched instead.
        DrawEntry drawEntry2 = entryOwner.pendingHead;
        if (drawEntry2 == this) {
            entryOwner.pendingHead = drawEntry2.next;
            this.next = null;
            return;
        }
        DrawEntry drawEntry3 = drawEntry2 != null ? drawEntry2.next : null;
        DrawEntry drawEntry4 = drawEntry2;
        while (drawEntry3 != null && drawEntry3 != this) {
            DrawEntry drawEntry5 = drawEntry3.next;
            drawEntry4 = drawEntry3;
            drawEntry3 = drawEntry5;
        }
        // drawEntry4 trails one step behind drawEntry3, so a match is bridged by pointing its
        // predecessor at its successor; without a match the list is left unchanged.
        if (drawEntry3 != null) {
            if (drawEntry4 != null) {
                drawEntry4.next = drawEntry3.next;
            }
            this.next = null;
        }
    }
}
