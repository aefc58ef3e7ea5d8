/*
 * Message type with a repeated list of BatchEntry values and several scalar fields. bitField0_
 * records which optional scalars were set, so the has methods can tell a set value from a default.
 * The entries list starts as the shared MessageArrayList.EMPTY. Each list mutator except
 * clearEntries first calls ensureEntriesIsMutable to get a growable list; clearEntries goes back
 * to the shared empty list. One default instance is built and registered in the static block, and
 * newBuilder and handleOperation hand it out or build from it.
 */
package unnamed;

import java.util.List;

public final class ItemBatchMessage extends MessageBase
{
    /**
     * Presence bits: 0x1 title, 0x2 due, 0x4 dueMillis, 0x8 amountCents and 0x10 auxValue, as used
     * by the setters and has methods below.
     */
    private int bitField0_;
    private long due_;
    private MessageList entries_;
    private String title_;
    private long dueMillis_;
    private int amountCents_;
    private long auxValue_;
    private static final ItemBatchMessage DEFAULT_INSTANCE;

    public ItemBatchMessage() {
        this.entries_ = MessageArrayList.EMPTY;
        this.title_ = "";
    }

    public static ItemBatchBuilder newBuilder() {
        return (ItemBatchBuilder)ItemBatchMessage.DEFAULT_INSTANCE.createBuilder();
    }

    public final void addEntries(final BatchEntry value) {
        // Rejects a null value with NullPointerException before the list is touched.
        value.getClass();
        this.ensureEntriesIsMutable();
        this.entries_.add(value);
    }

    public final void addAllEntries(final Iterable values) {
        this.ensureEntriesIsMutable();
        // MessageSupport.addAll puts the values into the list that ensureEntriesIsMutable has just
        // made mutable.
        MessageSupport.addAll(values, this.entries_);
    }

    public final void clearEntries() {
        this.entries_ = MessageArrayList.EMPTY;
    }

    public final void removeEntries(final int index) {
        this.ensureEntriesIsMutable();
        this.entries_.remove(index);
    }

    public final void setTitle(final String value) {
        value.getClass();
        this.bitField0_ |= 0x1;
        this.title_ = value;
    }

    public final void setDue(final long value) {
        this.bitField0_ |= 0x2;
        this.due_ = value;
    }

    public final void setDueMillis(final long value) {
        this.bitField0_ |= 0x4;
        this.dueMillis_ = value;
    }

    public final void setAuxValue(final long value) {
        this.bitField0_ |= 0x10;
        this.auxValue_ = value;
    }

    public final void ensureEntriesIsMutable() {
        final MessageList entries = this.entries_;
        // A list not marked mutable, such as the shared EMPTY, is replaced by the list that
        // withCapacity returns for twice its size, for example 6 for a 3-entry list. A list that
        // is already mutable is kept.
        if (!((BaseMessageList)entries).mutable) {
            final int size = entries.size();
            this.entries_ = entries.withCapacity(size + size);
        }
    }

    @Override
    public final Object handleOperation(final int operation) {
        // Operation codes are shifted down by one. Code 1 returns the byte 1, 3 the message info
        // with its schema strings, 4 a fresh instance, 5 a builder over the default instance and 6
        // the default instance itself.
        final int n = operation - 1;
        if (n == 0) {
            return (byte)1;
        }
        if (n == 2) {
            return new MessageInfo(ItemBatchMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", BatchEntry.class, "", "", "", "", "" });
        }
        if (n == 3) {
            return new ItemBatchMessage();
        }
        if (n != 4) {
            if (n != 5) {
                throw null;
            }
            return ItemBatchMessage.DEFAULT_INSTANCE;
        }
        else {
            return new ItemBatchBuilder(ItemBatchMessage.DEFAULT_INSTANCE);
        }
    }

    public final List getEntriesList() {
        // Returns the current backing list itself. Once ensureEntriesIsMutable or clearEntries
        // swaps lists, a list returned earlier no longer shows later changes.
        return this.entries_;
    }

    public final int getEntriesCount() {
        return this.entries_.size();
    }

    public final BatchEntry getEntries(final int index) {
        return (BatchEntry)this.entries_.get(index);
    }

    public final void setEntries(final int index, final BatchEntry value) {
        // set also forces a mutable list first, so the shared EMPTY list is never written to.
        this.ensureEntriesIsMutable();
        this.entries_.set(index, value);
    }

    public final String getTitle() {
        return this.title_;
    }

    public final boolean hasDue() {
        return (this.bitField0_ & 0x2) != 0x0;
    }

    public final long getDue() {
        return this.due_;
    }

    public final boolean hasDueMillis() {
        return (this.bitField0_ & 0x4) != 0x0;
    }

    public final long getDueMillis() {
        return this.dueMillis_;
    }

    public final boolean hasAmountCents() {
        return (this.bitField0_ & 0x8) != 0x0;
    }

    public final int getAmountCents() {
        return this.amountCents_;
    }

    static {
        // The default instance is built and registered with MessageBase when the class
        // initializes, before newBuilder can use it.
        MessageBase.registerDefault(ItemBatchMessage.class, DEFAULT_INSTANCE = new ItemBatchMessage());
    }
}
