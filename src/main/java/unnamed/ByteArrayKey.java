/*
 * Holds a byte array with an integer tag as a map key whose equality and hash depend on the array
 * contents and the tag together.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey {
    public final byte[] bytes;

    public final int tag;

    public ByteArrayKey(byte[] bytes, int tag) {
        this.bytes = org.bouncycastle.util.Arrays.clone(bytes);
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ByteArrayKey)) {
            return false;
        }
        ByteArrayKey other = (ByteArrayKey) o;

        // Compares contents, so two keys built from distinct arrays with the same bytes and the
        // same tag are equal.
        return (other.tag == this.tag) && Arrays.equals(this.bytes, other.bytes);
    }

    @Override
    public final int hashCode() {
        return org.bouncycastle.util.Arrays.hashCode(this.bytes) ^ this.tag;
    }
}
