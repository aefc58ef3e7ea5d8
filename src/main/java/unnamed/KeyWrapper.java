package unnamed;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

public final class KeyWrapper implements PublicKey, Key {

  public transient KeyParams keyData;

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof KeyWrapper) {
      KeyWrapper p = (KeyWrapper) o;
      // Keys are equal when their encoded key bytes match, compared on copies.
      return Arrays.equals(ArrayUtils2.copyBytes(this.keyData.encodedKey), ArrayUtils2.copyBytes(p.keyData.encodedKey));
    } else {
      return false;
    }
  }

  @Override
  public final String getAlgorithm() {
		return (AlgorithmNames.nameOf(
				(((AlgorithmHolder) keyData.algorithm).identifier)));
  }

  @Override
  public final byte[] getEncoded() {
    try {
      // Returns null when building the key info fails with an IOException.
      return CloseHelper.toKeyInfo(this.keyData).getEncoded();
    } catch (IOException e) {
      return null;
    }
  }

  @Override
  public final String getFormat() {
    return "X.509";
  }

  @Override
  public final int hashCode() {
    // Hashes the same encoded bytes that equals compares, keeping both consistent.
    return ArrayUtils2.hashBytes(ArrayUtils2.copyBytes(this.keyData.encodedKey));
  }
}
