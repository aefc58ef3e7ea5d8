/*
 * Presents ML-KEM private key parameters as a java.security.PrivateKey, whose PKCS#8 encoding is
 * built on demand from keyData and the attribute set params. Equality and hashing both go through
 * those encoded bytes, so two instances with identical parameters and attributes are equal.
 */
package unnamed;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.pqc.crypto.mlkem.MLKEMPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;

public final class EncodedPrivateKey implements PrivateKey, Key {
    /**
     * These transient fields are left out of default Java serialization.
     */
    public transient String algorithm;
    public transient MLKEMPrivateKeyParameters keyData;
    public transient ASN1Set params;

    @Override
    public final String getAlgorithm() {
        return this.algorithm;
    }

    /**
     * Builds a fresh encoding on each call; an IOException yields null instead of an exception.
     */
    @Override
    public final byte[] getEncoded() {
        try {
            return PrivateKeyInfoFactory.createPrivateKeyInfo(this.keyData, this.params).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        return org.bouncycastle.util.Arrays.hashCode(getEncoded());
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
