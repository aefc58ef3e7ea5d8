/*
 * Byte string viewing a range of a shared array, given by offset and length; construction and
 * substring do not copy. Reads, hashing and writing all add offset to positions, so the array must
 * not change while a slice refers to it. Equality compares bytes directly with literal or slice
 * strings and defers to the other object for any other kind.
 */
package unnamed;

public final class SliceByteString extends ByteStringBase {
    public final byte[] bytes;
    public final int length;
    public final int offset;

    public SliceByteString(byte[] bufArray, int offset, int length) {
        super();
        // The range is checked against the array before it is stored; offset 4 with length 10
        // needs an array of at least 14 bytes.
        ByteStringBase.checkRange(offset, offset + length, bufArray.length);
        this.bytes = bufArray;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(int bufIndex) {
        // Indexes are relative to the slice, so byteAt(0) reads bytes[offset].
        return this.bytes[this.offset + bufIndex];
    }

    @Override
    public final void copyTo(byte[] buf, int bufOffset) {
        System.arraycopy(this.bytes, this.offset, buf, bufOffset, this.length);
    }

    @Override
    public final boolean equalsByteString(ByteStringBase byteString) {
        boolean isOtherBuf =
                (byteString instanceof LiteralByteString) || (byteString instanceof SliceByteString);
        if (!isOtherBuf) {
            // Other implementations compare themselves against this slice, so each type only needs
            // to know its own layout.
            return byteString.equalsByteString(this);
        }
        if (this.length > byteString.size()) {
            throw new IllegalArgumentException("Length too large: " + this.length + this.length);
        } else if (this.length <= byteString.size()) {
            byte[] thisBuf = this.bytes;
            int thisOffset = this.offset;
            if (byteString instanceof LiteralByteString) {
                LiteralByteString bbs = (LiteralByteString) byteString;

                // Literal strings begin at index 0 of their array, so only this slice's offset
                // shifts the comparison.
                return ByteStringBase.equalsRange(
                        thisOffset, 0, this.length, thisBuf, bbs.bytes);
            } else if (byteString instanceof SliceByteString) {
                SliceByteString nbs = (SliceByteString) byteString;

                return ByteStringBase.equalsRange(
                        thisOffset, nbs.offset, this.length, thisBuf, nbs.bytes);
            } else {
                ByteStringBase subStrOther = byteString.substring(0, this.length);
                ByteStringBase subStrThis = this.substring(thisOffset, thisOffset + this.length);
                return subStrOther.equals(subStrThis);
            }
        } else {
            ErrorReporter.report(HashCombiner.joinInts("Ran off end of other: 0, ", this.length, byteString.size(), ", "));
            return false;
        }
    }

    @Override
    public final int partialHash(int h, int length) {
        // The hash continues from h over length bytes, starting at offset, so a slice hashes only
        // its own range.
        return Hashes.hashRange(h, this.bytes, this.offset, length);
    }

    @Override
    public final ByteStringBase substring(int beginIndex, int endIndex) {
        // checkRange returns the slice length, and an empty range yields the shared EMPTY instead
        // of a zero-length slice.
        int sliceLength = ByteStringBase.checkRange(beginIndex, endIndex, this.length);
        if (sliceLength == 0) {
            return ByteStringBase.EMPTY;
        } else {
            // Offsets compose: substring(2, 5) of a slice at offset 10 gives offset 12 and length
            // 3, over the same array.
            int start = this.offset + beginIndex;
            return new SliceByteString(this.bytes, start, sliceLength);
        }
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final void writeTo(ByteOutput output) throws ProtoException {
        // Only the slice's own range of the shared array is written.
        output.writeRawBytes(this.bytes, this.offset, this.length);
    }
}
