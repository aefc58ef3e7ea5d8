/*
 * Public key whose identity is its X.509 SubjectPublicKeyInfo encoding. equals and hashCode
 * compare those bytes, which are rebuilt from keyInfo on each call. toString prints the algorithm,
 * a short SHAKE256 fingerprint and the key data in hex.
 */
package unnamed;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import org.bouncycastle.crypto.digests.SHAKEDigest;
import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory;
import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Hex;

public final class X509PublicKey implements PublicKey, Key {
    public transient SplitKeyMaterial keyInfo;
    /**
     * Both fields are transient, so default Java serialization leaves them out.
     */
    public transient String algorithm;

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof X509PublicKey) {
            return Arrays.equals(getEncoded(), ((X509PublicKey) obj).getEncoded());
        }
        return false;
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        return this.algorithm;
    }

    @Override // java.security.Key
    public final byte[] getEncoded() {
        try {
            // A fresh encoding is built on every call; an IOException yields null instead of
            // propagating.
            return SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(this.keyInfo).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "X.509";
    }

    public final int hashCode() {
        return org.bouncycastle.util.Arrays.hashCode(getEncoded());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        String lineSeparator = Strings.lineSeparator();
        // The fingerprint and the data dump use keyInfo's own encoding, not the X.509 wrapper that
        // getEncoded returns.
        byte[] encoded = this.keyInfo.getEncoded();
        sb.append(this.algorithm);
        sb.append(" Public Key [");
        // 20-byte fingerprint of the encoded key, printed as colon-separated hex
        SHAKEDigest digest = new SHAKEDigest(256);
        digest.update(encoded, 0, encoded.length);
        byte[] fingerprint = new byte[20];
        digest.doFinal(fingerprint, 0, 20);
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i != 20; i++) {
            if (i > 0) {
                buffer.append(":");
            }
            char[] digits = HexChars.DIGITS;
            // Each byte gives two hex digits, high nibble first. The mask after the shift drops
            // sign extension, so byte 0xA7 gives indexes 10 and 7.
            buffer.append(digits[fingerprint[i] >>> 4 & 0xf]);
            buffer.append(digits[fingerprint[i] & 0xf]);
        }
        sb.append(buffer.toString());
        sb.append("]");
        sb.append(lineSeparator);
        sb.append("    public data: ");
        // The full key encoding follows as one unbroken hex string.
        sb.append(Strings.fromByteArray(Hex.encode(encoded, 0, encoded.length)));
        sb.append(lineSeparator);
        return sb.toString();
    }
}
