/*
 * Serializable pair of a URI string and image picker options; equality needs equal URIs and the
 * very same options object.
 */
package unnamed;

import expo.modules.imagepicker.ImagePickerOptions;

import java.io.Serializable;

public final class CameraContractOptions implements Serializable {
    public final ImagePickerOptions options;

    public final String uri;

    public CameraContractOptions(String uri, ImagePickerOptions options) {
        this.uri = uri;
        this.options = options;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof CameraContractOptions) {
            CameraContractOptions object = (CameraContractOptions) obj;
            if (this.uri.equals(object.uri)) {
                return this.options == object.options;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the URI hash plus the options hash; uri and options must both be
        // non-null, since these methods dereference them.
        int u = this.uri.hashCode();

        return u * 31 + this.options.hashCode();
    }

    @Override
    public String toString() {
        return "CameraContractOptions(uri=" + this.uri + ", options=" + this.options + ")";
    }
}
