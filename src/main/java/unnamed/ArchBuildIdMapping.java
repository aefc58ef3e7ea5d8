/*
 * Immutable value pairing an architecture, a library name and a build id, with equality, hashing
 * and text all derived from those three strings.
 */
package unnamed;

public final class ArchBuildIdMapping extends BuildIdMapping {
   public final String arch;
   public final String libraryName;
   public final String buildId;

   public ArchBuildIdMapping(String arch, String libraryName, String buildId) {
      this.arch = arch;
      this.libraryName = libraryName;
      this.buildId = buildId;
   }

   /**
    * Two mappings are equal when all three strings match; the identity check returns early, and an
    * object outside the BuildIdMapping family compares unequal.
    */
   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof BuildIdMapping)) {
         return false;
      } else {
         ArchBuildIdMapping mapping = (ArchBuildIdMapping) other;
         return this.arch.equals(mapping.arch) && this.libraryName.equals(mapping.libraryName) && this.buildId.equals(mapping.buildId);
      }
   }

   /**
    * Each field hash is folded in with XOR and a multiply by 1000003, so swapping the arch and
    * libraryName values changes the result.
    */
   @Override
   public final int hashCode() {
      int hash = ((this.arch.hashCode() ^ 1000003) * 1000003 ^ this.libraryName.hashCode()) * 1000003;
      return this.buildId.hashCode() ^ hash;
   }

   @Override
   public final String toString() {
      return ViewDimens.appendAndClose((new StringBuilder("BuildIdMappingForArch{arch=")).append(this.arch).append(", libraryName=").append(this.libraryName).append(", buildId="), this.buildId, "}");
   }
}
