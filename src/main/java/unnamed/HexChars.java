package unnamed;

/**
 * The lower-case hex digits by value, for printing key fingerprints (BouncyCastle keeps its own
 * table private).
 */
public final class HexChars {
    public static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexChars() {
    }
}
