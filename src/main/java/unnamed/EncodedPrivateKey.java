package unnamed;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

/**
 * All fields are transient, so default serialization skips them.
 */
public final class EncodedPrivateKey implements PrivateKey, Key {
    public transient String algorithm;
    public transient KeyParameters keyData;
    public transient AlgorithmParams params;

    @Override
    public final String getAlgorithm() {
        return this.algorithm;
    }

    /**
     * The encoding is rebuilt on every call, and null is returned when encoding fails.
     */
    @Override
    public final byte[] getEncoded() {
        try {
            return KeyEncoder.toKeyInfo(this.keyData, this.params).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    /**
     * Equality and hash both come from the encoded bytes, so keys with the same encoding compare
     * equal.
     */
    @Override
    public final int hashCode() {
        return ArrayUtils2.contentHash(getEncoded());
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EncodedPrivateKey) {
            return Arrays.equals(getEncoded(), ((EncodedPrivateKey) o).getEncoded());
        }
        return false;
    }
}
