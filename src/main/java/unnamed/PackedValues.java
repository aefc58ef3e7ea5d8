package unnamed;

/** Values packed two ints to a long, as Compose's IntOffset and IntSize hold them. */
public final class PackedValues {
    private PackedValues() {
    }

    // Compose compares such values by their bits; its own equals-impl0 can't be called from Java.
    public static boolean equal(long a, long b) {
        return a == b;
    }
}
