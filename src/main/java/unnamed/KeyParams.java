/*
 * Falcon private-key parameters (the private flag is true) that hold four byte arrays. Each array
 * is cloned with Bouncy Castle's Arrays.clone, so later changes to the caller's arrays do not
 * reach these fields.
 */
package unnamed;

import org.bouncycastle.pqc.crypto.falcon.FalconKeyParameters;
import org.bouncycastle.pqc.crypto.falcon.FalconParameters;

public final class KeyParams extends FalconKeyParameters {
  public KeyParams(
      FalconParameters keyVersion, byte[] firstKey, byte[] secondKey, byte[] thirdKey, byte[] fourthKey) {
    super(true, keyVersion);
    this.firstKey = org.bouncycastle.util.Arrays.clone(firstKey);
    this.secondKey = org.bouncycastle.util.Arrays.clone(secondKey);
    this.thirdKey = org.bouncycastle.util.Arrays.clone(thirdKey);
    this.fourthKey = org.bouncycastle.util.Arrays.clone(fourthKey);
  }

  public final byte[] firstKey;

  public final byte[] secondKey;

  public final byte[] thirdKey;

  public final byte[] fourthKey;
}
