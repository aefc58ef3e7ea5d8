package unnamed;

/**
 * Holds four key byte arrays for a key version; each array is stored only after passing through
 * ArrayUtils2.copyOf.
 */
public final class KeyParams extends KeyBase {
  public KeyParams(
      KeyVersion keyVersion, byte[] firstKey, byte[] secondKey, byte[] thirdKey, byte[] fourthKey) {
    super(keyVersion, true);
    this.firstKey = ArrayUtils2.copyOf(firstKey);
    this.secondKey = ArrayUtils2.copyOf(secondKey);
    this.thirdKey = ArrayUtils2.copyOf(thirdKey);
    this.fourthKey = ArrayUtils2.copyOf(fourthKey);
  }

  public final byte[] firstKey;

  public final byte[] secondKey;

  public final byte[] thirdKey;

  public final byte[] fourthKey;
}
