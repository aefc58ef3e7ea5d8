/*
 * Immutable record of an application's identifier, version, display version, installation UUID,
 * development platform and platform version, compared and hashed by value. equals and hashCode
 * cover the same six fields in the same order, so equal objects hash alike. toString lists those
 * six fields plus an organization entry that is always null.
 */
package unnamed;

public final class ApplicationInfo2 extends ReportEntity {
   public final String developmentPlatform;
   public final String developmentPlatformVersion;
   public final String displayVersion;
   /**
    * identifier and version are dereferenced without null checks in equals and hashCode, so either
    * being null makes those calls throw NullPointerException. The constructor does not check them.
    */
   public final String identifier;
   public final String installationUuid;
   public final String version;

   public ApplicationInfo2(String identifier, String version, String displayVersion, String installationUuid, String developmentPlatform, String developmentPlatformVersion) {
      this.identifier = identifier;
      this.version = version;
      this.displayVersion = displayVersion;
      this.installationUuid = installationUuid;
      this.developmentPlatform = developmentPlatform;
      this.developmentPlatformVersion = developmentPlatformVersion;
   }

   /**
    * Identifier and version use plain equals. The other four fields use a null-aware test, so two
    * nulls match but null against a value does not. Any argument that is not an ApplicationInfo2,
    * including null, gives false.
    */
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      }

      if(other instanceof ApplicationInfo2) {
         ApplicationInfo2 that = (ApplicationInfo2)((ReportEntity)other);
         if(!this.identifier.equals(that.identifier)) {
            return false;
         }

         if(!this.version.equals(that.version)) {
            return false;
         }

         if(this.displayVersion == null ? that.displayVersion != null : !this.displayVersion.equals(that.displayVersion)) {
            return false;
         }

         if(this.installationUuid == null ? that.installationUuid != null : !this.installationUuid.equals(that.installationUuid)) {
            return false;
         }

         if(this.developmentPlatform == null ? that.developmentPlatform != null : !this.developmentPlatform.equals(that.developmentPlatform)) {
            return false;
         }

         if(this.developmentPlatformVersion == null ? that.developmentPlatformVersion != null : !this.developmentPlatformVersion.equals(that.developmentPlatformVersion)) {
            return false;
         }

         return true;
      }

      return false;
   }

   public int hashCode() {
      // Hashing starts from the identifier's hash XOR 1000003, multiplies by 1000003, XORs in the
      // version's hash and multiplies again. Each later field is XORed in the same way, with null
      // counted as 0, before the next multiply.
      int hash = ((this.identifier.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode()) * 1000003;
      // the multiplier also folds in the always-null organization field
      hash = (hash ^ (this.displayVersion == null ? 0 : this.displayVersion.hashCode())) * -721379959;
      hash = (hash ^ (this.installationUuid == null ? 0 : this.installationUuid.hashCode())) * 1000003;
      hash = (hash ^ (this.developmentPlatform == null ? 0 : this.developmentPlatform.hashCode())) * 1000003;
      return hash ^ (this.developmentPlatformVersion != null ? this.developmentPlatformVersion.hashCode() : 0);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder = builder.append("Application{");
      builder = builder.append("identifier=");
      builder = builder.append(this.identifier);
      builder = builder.append(", version=");
      builder = builder.append(this.version);
      builder = builder.append(", displayVersion=");
      builder = builder.append(this.displayVersion);
      builder = builder.append(", organization=");
      // Appending a null String writes the four characters null, so the output always shows
      // organization=null.
      builder = builder.append((String)null);
      builder = builder.append(", installationUuid=");
      builder = builder.append(this.installationUuid);
      builder = builder.append(", developmentPlatform=");
      builder = builder.append(this.developmentPlatform);
      builder = builder.append(", developmentPlatformVersion=");
      builder = builder.append(this.developmentPlatformVersion);
      builder = builder.append("}");
      return builder.toString();
   }
}
