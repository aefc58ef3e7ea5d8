/*
 * Wraps a Falcon public key as a JCA PublicKey whose identity is its X.509 SubjectPublicKeyInfo
 * encoding. getEncoded builds that encoding from keyInfo on first use and caches it in
 * encodedBytes. equals and hashCode both go through getEncoded, so two EncodedPublicKey objects
 * are equal exactly when their encodings match byte for byte.
 */
package unnamed;

import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import org.bouncycastle.pqc.crypto.falcon.FalconPublicKeyParameters;
import org.bouncycastle.pqc.jcajce.provider.util.KeyUtil;

public final class EncodedPublicKey implements PublicKey, Key {
    /**
     * The source of the encoding; once encodedBytes has been filled, later changes here no longer
     * affect getEncoded, equals or hashCode.
     */
    public transient FalconPublicKeyParameters keyInfo;
    public transient String algorithm;
    public transient byte[] encodedBytes;

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof EncodedPublicKey) {
            EncodedPublicKey key = (EncodedPublicKey) other;
            return Arrays.equals(getEncoded(), key.getEncoded());
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        return algorithm;
    }

    @Override
    public final byte[] getEncoded() {
        // Encoded lazily once, callers always get a copy.
        if (encodedBytes == null) {
            encodedBytes = KeyUtil.getEncodedSubjectPublicKeyInfo(keyInfo);
        }
        return org.bouncycastle.util.Arrays.clone(encodedBytes);
    }

    @Override
    public final String getFormat() {
        // Names the SubjectPublicKeyInfo structure that getEncoded returns.
        return "X.509";
    }

    @Override
    public final int hashCode() {
        return org.bouncycastle.util.Arrays.hashCode(getEncoded());
    }
}
