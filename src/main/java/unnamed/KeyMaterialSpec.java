package unnamed;

import java.security.spec.KeySpec;

/**
 * A KeySpec pairing key parameters with raw key bytes.
 */
public final class KeyMaterialSpec implements KeySpec {
    public final KeyParameters parameters;
    public final byte[] keyBytes;

    public KeyMaterialSpec(KeyParameters parameters2, byte[] keyBytes2) {
        this.parameters = parameters2;
        this.keyBytes = ArrayUtils2.copy(keyBytes2);
    }

}
