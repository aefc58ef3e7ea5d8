/*
 * Holds a static table that maps the single-bit keys 1 through 128 to EdgeFlags constants, plus a
 * fixed flag order. Also provides a helper that writes four 16-bit inset fields. The insets arrive
 * packed in one long, with left in the top 16 bits down to bottom in the lowest, and a value of -1
 * means nothing is written.
 */
package unnamed;

public abstract class EdgeFlagsTable {
    public static final IntKeyedTable flagMap;
    public static final EdgeFlag[]      flagOrder;

    static {
        IntKeyedTable newTable = new IntKeyedTable(8);
        EdgeFlag.INSTANCE.getClass();
        newTable.put(1, EdgeFlags.flag1);
        newTable.put(2, EdgeFlags.flag2);
        newTable.put(4, EdgeFlags.flag4);
        newTable.put(8, EdgeFlags.flag8);
        newTable.put(16, EdgeFlags.flag16);
        newTable.put(32, EdgeFlags.flag32);
        newTable.put(64, EdgeFlags.flag64);
        newTable.put(128, EdgeFlags.flag128);
        flagMap = newTable;
        // This order does not follow the bit order: 64 comes before 16 and 32, 8 follows them, and
        // unflagged sits before 128.
        flagOrder = new EdgeFlag[] { EdgeFlags.flag1, EdgeFlags.flag2, EdgeFlags.flag4, EdgeFlags.flag64, EdgeFlags.flag16, EdgeFlags.flag32, EdgeFlags.flag8, EdgeFlags.unflagged, EdgeFlags.flag128 };
    }

    public static final void writeInsets(ByteWriter target, EdgeKeys keys, long insets, int forWidth, int forHeight) {
        // For any other value, all four fields are written.
        if (!LongComparisons.isEqual(insets, -1L)) {
            int left = (int) ((insets >>> 48) & 65535);
            target.writeShort(keys.left(), left);
            int top = (int) ((insets >>> 32) & 65535);
            target.writeShort(keys.top(), top);
            int right = (int) ((insets >>> 16) & 65535);
            // Right and bottom are written as the given size minus the inset: right 20 with
            // forWidth 100 writes 80.
            target.writeShort(keys.right(), forWidth - right);
            int bottom = (int) (insets & 65535);
            target.writeShort(keys.bottom(), forHeight - bottom);
        }
    }
}
