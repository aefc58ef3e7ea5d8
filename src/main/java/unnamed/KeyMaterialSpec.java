/*
 * Key spec pairing ML-KEM parameters with raw key bytes.
 */
package unnamed;

import java.security.spec.KeySpec;

import org.bouncycastle.jcajce.spec.MLKEMParameterSpec;

public final class KeyMaterialSpec implements KeySpec {
    public final MLKEMParameterSpec parameters;
    public final byte[] keyBytes;

    public KeyMaterialSpec(MLKEMParameterSpec parameters2, byte[] keyBytes2) {
        this.parameters = parameters2;
        // Cloned so that later writes to the caller's array do not reach this spec.
        this.keyBytes = org.bouncycastle.util.Arrays.clone(keyBytes2);
    }

}
