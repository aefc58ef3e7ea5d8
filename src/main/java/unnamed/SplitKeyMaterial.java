/*
 * Holds ML-KEM key material as a cipher part and a MAC part. It is built either by splitting one
 * array, whose last 32 bytes form the MAC, or from two arrays that are copied, and getEncoded
 * joins the two parts back together.
 */
package unnamed;

import org.bouncycastle.pqc.crypto.mlkem.MLKEMKeyParameters;
import org.bouncycastle.pqc.crypto.mlkem.MLKEMParameters;

public final class SplitKeyMaterial extends MLKEMKeyParameters {
    public final byte[] key;
    public final byte[] mac;

    public SplitKeyMaterial(MLKEMParameters keyParams, byte[] keyMaterial) {
        // The key parameters are marked as not private.
        super(false, keyParams);
        int macLen = 32;
        // The last 32 bytes become mac and the rest become key; for example, 64 input bytes give
        // 32 bytes each.
        this.key = org.bouncycastle.util.Arrays.copyOfRange(keyMaterial, 0, keyMaterial.length - macLen);
        this.mac = org.bouncycastle.util.Arrays.copyOfRange(keyMaterial, keyMaterial.length - macLen,
                keyMaterial.length);
    }

    public final byte[] getEncoded() {
        return org.bouncycastle.util.Arrays.concatenate(this.key, this.mac);
    }

    public SplitKeyMaterial(MLKEMParameters keyParams, byte[] cipherKey, byte[] macKey) {
        super(false, keyParams);
        // Both arrays are cloned, so later changes the caller makes to them do not affect this
        // object.
        this.key = org.bouncycastle.util.Arrays.clone(cipherKey);
        this.mac = org.bouncycastle.util.Arrays.clone(macKey);
    }
}
