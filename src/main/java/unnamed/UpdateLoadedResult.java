/*
 * Value object holding the single flag shouldDownloadManifest, with equality and hashing based on
 * that flag alone.
 */
package unnamed;

public final class UpdateLoadedResult {
    public final boolean shouldDownloadManifest;

    public UpdateLoadedResult(boolean shouldDownloadManifestIfPresentInResponse) {
        this.shouldDownloadManifest = shouldDownloadManifestIfPresentInResponse;
    }

    @Override public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UpdateLoadedResult)) return false;
        UpdateLoadedResult other = (UpdateLoadedResult) obj;
        return this.shouldDownloadManifest == other.shouldDownloadManifest;
    }

    @Override public final int hashCode() {
        return Boolean.hashCode(this.shouldDownloadManifest);
    }

    @Override public final String toString() {
        // The text uses the label OnUpdateResponseLoadedResult and the constructor parameter's
        // name rather than the class and field names.
        return "OnUpdateResponseLoadedResult(shouldDownloadManifestIfPresentInResponse="
                + this.shouldDownloadManifest + ")";
    }
}
