/*
 * Exposes Bouncy Castle BIKE public key parameters as a java.security PublicKey, encoded as an
 * X.509 SubjectPublicKeyInfo. Equality and hash code both use the raw encoding of keyData, so
 * wrappers holding the same key bytes are equal and hash alike.
 */
package unnamed;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import org.bouncycastle.pqc.crypto.bike.BIKEPublicKeyParameters;
import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory;
import org.bouncycastle.util.Strings;

public final class KeyWrapper implements PublicKey, Key {

  public transient BIKEPublicKeyParameters keyData;

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof KeyWrapper) {
      KeyWrapper p = (KeyWrapper) o;
      // Compares raw parameter encodings, not the X.509 form that getEncoded returns.
      return Arrays.equals(this.keyData.getEncoded(), p.keyData.getEncoded());
    } else {
      return false;
    }
  }

  @Override
  public final String getAlgorithm() {
		return Strings.toUpperCase(keyData.getParameters().getName());
  }

  @Override
  public final byte[] getEncoded() {
    try {
      return SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(this.keyData).getEncoded();
    } catch (IOException e) {
      // Returns null when encoding fails instead of throwing.
      return null;
    }
  }

  @Override
  public final String getFormat() {
    return "X.509";
  }

  @Override
  public final int hashCode() {
    return org.bouncycastle.util.Arrays.hashCode(this.keyData.getEncoded());
  }
}
