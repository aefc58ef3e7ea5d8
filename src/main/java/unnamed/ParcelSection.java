/*
 * Reads and writes a parcel as a run of tagged fields. Each field is laid out as a length int, a
 * tag int and then its payload, and the length counts from the field's first byte. beginField
 * writes a header with a zero length and back-fills the length of the field still open. seekTag
 * walks the headers forward from position toward a wanted tag. createNested opens a child section
 * over the current item, passes on the three caches and indents two more spaces.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelSection extends SectionedData {
    public final Parcel parcel;
    public final int start;
    public final int end;
    public final String indent;
    /**
     * Maps each written field tag to the parcel offset of its length slot, so beginField can go
     * back and fill that slot in.
     */
    public final SparseIntArray sectionStarts;
    public int position;
    /**
     * -1 means no field has been opened yet; fieldTag at -1 likewise means no header has been
     * read.
     */
    public int openField;
    public int fieldTag;

    @Override
    public final ParcelSection createNested() {
        final Parcel parcel = this.parcel;
        // The child starts at the parcel's current data position, which after seekTag sits just
        // past the found item's header.
        final int dataPosition = parcel.dataPosition();
        final int position = this.position;
        // Nothing read yet: the nested section runs to this section's end.
        final int nestedEnd = position == this.start ? this.end : position;
        // The indent grows by two spaces per nesting level: "" then "  " then "    ".
        final String nestedIndent = StringBuilders.appendAndGet(new StringBuilder(), this.indent, "  ");

        final LookupMap primary = this.primaryCache;
        final LookupMap secondary = this.secondaryCache;
        final LookupMap tertiary = this.tertiaryCache;
        return new ParcelSection(parcel, dataPosition, nestedEnd, nestedIndent, primary, secondary, tertiary);
    }

    @Override
    public final boolean seekTag(final int tag) {
        while (this.position < this.end) {
            // Returns at once when the last header read already carries the tag, so seeking the
            // same tag twice reads nothing more.
            if (this.fieldTag == tag) {
                return true;
            }
            // Stops without reading further when the current tag's decimal string compares after
            // the wanted tag's string.
            if (String.valueOf(this.fieldTag).compareTo(String.valueOf(tag)) > 0) {
                return false;
            }
            final int dataPosition = this.position;
            // Jumps to the next item, reads its length and tag, and moves position past the whole
            // item. A field at 100 with length 20 moves position to 120 and leaves the data
            // position at 108, on the payload.
            this.parcel.setDataPosition(dataPosition);
            final int itemLength = this.parcel.readInt();
            this.fieldTag = this.parcel.readInt();
            this.position += itemLength;
        }
        // Once end is reached, the answer rests on the last header read.
        return this.fieldTag == tag;
    }

    @Override
    public final void beginField(final int field) {
        // Before a new field opens, the open field's length slot is patched with the bytes written
        // since it began. A field started at 100 that has reached 120 gets 20, its 8-byte header
        // included.
        if (this.openField >= 0) {
            final int openField = this.sectionStarts.get(this.openField);
            final int n = this.parcel.dataPosition();
            this.parcel.setDataPosition(openField);
            this.parcel.writeInt(n - openField);
            this.parcel.setDataPosition(n);
        }
        this.openField = field;
        this.sectionStarts.put(field, this.parcel.dataPosition());
        // Placeholder length of zero, filled in by the next beginField call.
        this.parcel.writeInt(0);
        this.parcel.writeInt(field);
    }

    public ParcelSection(final Parcel parcel, final int start, final int end, final String indent, final LookupMap primaryCache, final LookupMap secondaryCache, final LookupMap tertiaryCache) {
        super(primaryCache, secondaryCache, tertiaryCache);
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.sectionStarts = new SparseIntArray();
        this.openField = -1;
        this.fieldTag = -1;
        this.position = start;
        this.indent = indent;
    }

    public ParcelSection(final Parcel parcel) {
        // A top-level section spans from the current data position to the parcel's data size, with
        // an empty indent and fresh caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new LookupMap(0), new LookupMap(0), new LookupMap(0));
    }
}
