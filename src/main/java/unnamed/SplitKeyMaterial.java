package unnamed;

public final class SplitKeyMaterial extends KeyParameterBase {
    public final byte[] key;
    public final byte[] mac;

    /**
     * The last 32 bytes become mac and the rest become key. For example, 48 bytes splits into 16
     * and 32. keyMaterial must hold at least 32 bytes.
     */
    public SplitKeyMaterial(KeyParams keyParams, byte[] keyMaterial) {
        super(keyParams, false);
        int macLen = 32;
        this.key = ArrayUtils2.copyRange(keyMaterial, 0, keyMaterial.length - macLen);
        this.mac = ArrayUtils2.copyRange(keyMaterial, keyMaterial.length - macLen,
                keyMaterial.length);
    }

    /**
     * Returns key then mac, the layout the first constructor splits.
     */
    public final byte[] getEncoded() {
        return ArrayUtils2.concat(this.key, this.mac);
    }

    public SplitKeyMaterial(KeyParams keyParams, byte[] cipherKey, byte[] macKey) {
        super(keyParams, false);
        this.key = ArrayUtils2.copy(cipherKey);
        this.mac = ArrayUtils2.copy(macKey);
    }
}
