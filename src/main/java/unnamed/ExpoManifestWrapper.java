/*
 * Wraps a manifest object and resolves dot-separated key paths through its nested objects. Two
 * wrappers are equal when their wrapped manifests are equal, and the hash comes from the
 * manifest's map.
 */
package unnamed;

import java.util.List;

public final class ExpoManifestWrapper {
    public final ManifestObject rawManifest;

    public ExpoManifestWrapper(ManifestObject rawManifest) {
        this.rawManifest = rawManifest;
    }

    /**
     * Walks the path one key at a time, stepping into the current value only while it is a
     * ManifestObject. For "a.b" it reads "a" from the root and then "b" from that result. It
     * returns null as soon as a key is missing or a non-object value is reached before the path
     * ends.
     */
    public static final ManifestValue getValueByPath(ManifestObject manifestObject, String str) {
        ManifestValue manifestValue = manifestObject;
        for (String key : (List<String>) StringOps.split(str, new String[]{"."}, 6)) {
            ManifestObject current;
            if (manifestValue instanceof ManifestObject) {
                current = (ManifestObject) manifestValue;
            } else {
                current = null;
            }
            if (current != null) {
                manifestValue = (ManifestValue) current.get(key);
                if (manifestValue != null) {
                    continue;
                }
            }
            return null;
        }
        return manifestValue;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ExpoManifestWrapper) {
            ExpoManifestWrapper expoManifestWrapper = (ExpoManifestWrapper) other;
            return rawManifest.equals(expoManifestWrapper.rawManifest);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return rawManifest.map.hashCode();
    }

    @Override
    public final String toString() {
        return "ExpoManifest(rawManifest=" + rawManifest + ")";
    }
}
