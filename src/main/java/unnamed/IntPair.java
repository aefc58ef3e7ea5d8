/*
 * Stores two ints in one long and compares and hashes them through that long. toString prints them
 * as "(first, second)".
 */
package unnamed;

public final class IntPair {
    public final long packed;

    public IntPair(long packed) {
        this.packed = packed;
    }

    // First value in the high 32 bits, second in the low 32 bits
    public static final long pack(int first, int second) {
        // The mask stops sign extension: pack(1, -1) gives 0x00000001FFFFFFFF, not -1.
        return (long)second & 4294967295L | (long)first << 32;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntPair) {
            long otherPacked = ((IntPair)other).packed;
            if (this.packed == otherPacked) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("(");
        long value = this.packed;
        // The arithmetic shift followed by the int cast recovers the first value with its sign.
        builder = builder.append((int)(value >> 32)).append(", ");
        return StringJoin.appendAndClose(builder, (int)(value & 4294967295L), ')');
    }
}
