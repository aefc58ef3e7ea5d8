/*
 * An immutable value holding three id strings, of which only crashlyticsInstallId is required.
 * Equality and hashing use all three fields, and nulls are handled for the two optional ones.
 */
package unnamed;

public final class InstallIds {

  public final String crashlyticsInstallId;

  public final String firebaseInstallationId;

  public final String firebaseAuthenticationToken;

  public InstallIds(
      String crashlyticsInstallId,
      String firebaseInstallationId,
      String firebaseAuthenticationToken) {
    // A null crashlyticsInstallId is reported through NullChecks.reportNull, and construction then
    // ends with an exception, so this field is never null.
    if (crashlyticsInstallId == null) {
      NullChecks.reportNull("Null crashlyticsInstallId");
      throw null;
    }
    this.crashlyticsInstallId = crashlyticsInstallId;
    // These two fields may be null.
    this.firebaseInstallationId = firebaseInstallationId;
    this.firebaseAuthenticationToken = firebaseAuthenticationToken;
  }

  @Override
  public String toString() {
    StringBuilder v = new StringBuilder("InstallIds{crashlyticsInstallId=").append(this.crashlyticsInstallId).append(", firebaseInstallationId=").append(this.firebaseInstallationId).append(", firebaseAuthenticationToken=");
    return ViewDimens.appendAndClose(v, this.firebaseAuthenticationToken, "}");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InstallIds) {
      InstallIds that = (InstallIds) o;
      if (this.crashlyticsInstallId.equals(that.crashlyticsInstallId)) {
        String otherValue = that.firebaseInstallationId;
        String value = this.firebaseInstallationId;
        // An optional id matches when both values are null or equal by String.equals.
        if (value == null ? otherValue == null : value.equals(otherValue)) {
          String otherValue2 = that.firebaseAuthenticationToken;
          String value2 = this.firebaseAuthenticationToken;
          if (value2 == null ? otherValue2 == null : value2.equals(otherValue2)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field's hash is XORed into the running value and multiplied by 1000003. A null optional
    // field contributes 0, so equal objects always hash alike.
    int hash = (this.crashlyticsInstallId.hashCode() ^ 1000003) * 1000003;
    String hash2 = this.firebaseInstallationId;
    int hash3 = (hash ^ (hash2 == null ? 0 : hash2.hashCode())) * 1000003;
    String hash4 = this.firebaseAuthenticationToken;
    return hash3 ^ (hash4 != null ? hash4.hashCode() : 0);
  }
}
