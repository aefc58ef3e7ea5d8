package unnamed;

import android.os.Bundle;

import java.util.Objects;

/** A value that is either unset or holds a boolean, stored as a {@link Bundle}. */
public final class BundleableFlags extends BundleableValue {

  static {
    // Reads a shared constant so that its class is initialized before the keys below.
    String ignored = SharedConstants.text;
  }

  /**
   * Base-36 strings of small integers keep the keys short: 1 gives "1" and 2 gives "2".
   */
  public static final String hasValueKey = Integer.toString(1, Character.MAX_RADIX);
  public static final String valueKey = Integer.toString(2, Character.MAX_RADIX);

  public BundleableFlags() {
    hasValue = false;
    value = false;
  }

  public BundleableFlags(boolean value) {
    hasValue = true;
    this.value = value;
  }

  @Override
  public boolean isSet() {
    return hasValue;
  }

  public final boolean hasValue;

  /** The stored value; only meaningful if {@link #isSet()} is true. */
  public final boolean value;

  @Override
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putInt(typeKey, 3);
    bundle.putBoolean(hasValueKey, hasValue);
    bundle.putBoolean(valueKey, value);
    return bundle;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof BundleableFlags)) {
      return false;
    }
    BundleableFlags other = (BundleableFlags) o;
    // Compares value even when unset; this is sound because an unset instance always holds false,
    // the only value the no-argument constructor sets.
    return this.value == other.value && this.hasValue == other.hasValue;
  }

  @Override
  public int hashCode() {
    return Objects.hash(hasValue, value);
  }
}
