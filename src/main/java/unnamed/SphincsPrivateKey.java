/*
 * Java PrivateKey wrapper around Bouncy Castle SPHINCS+ private key parameters and ASN.1
 * attributes, reporting algorithm SPHINCS+ and format PKCS#8.
 */
package unnamed;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.pqc.crypto.sphincsplus.SPHINCSPlusPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;

public final class SphincsPrivateKey implements PrivateKey, Key {
    /**
     * Both fields are transient, so default Java serialization writes neither. keyParams must be
     * set before equals, hashCode or getEncoded is called, since each of them dereferences it.
     */
    public transient SPHINCSPlusPrivateKeyParameters keyParams;
    public transient ASN1Set attributes;

    /**
     * Equality is by the encoded key parameters only, and the attributes are not compared.
     * hashCode hashes the same bytes, which keeps the two consistent.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof SphincsPrivateKey) {
            SphincsPrivateKey otherKey = (SphincsPrivateKey) other;
            return Arrays.equals(this.keyParams.getEncoded(), otherKey.keyParams.getEncoded());
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        return "SPHINCS+";
    }

    @Override
    public final byte[] getEncoded() {
        try {
            // Encodes a PrivateKeyInfo built from the parameters and attributes. An IOException
            // during encoding yields null rather than an exception, so callers must check for
            // null.
            return PrivateKeyInfoFactory.createPrivateKeyInfo(this.keyParams, this.attributes).getEncoded();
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
        return org.bouncycastle.util.Arrays.hashCode(this.keyParams.getEncoded());
    }
}
