/*
 * Holds a copy of the given bytes as a Bouncy Castle key parameter marked non-private
 * (super(false)), so later changes to the caller's array don't reach it.
 */
package unnamed;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public final class ByteArrayPayload extends AsymmetricKeyParameter {
    public final byte[] bytes;

    public ByteArrayPayload(byte[] bArr) {
        super(false);
        this.bytes = org.bouncycastle.util.Arrays.clone(bArr);
    }
}
