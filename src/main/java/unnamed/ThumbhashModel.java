/*
 * Wraps a Uri as a value object whose equality, hash and text form all come from that Uri alone,
 * so two models with equal Uris are interchangeable. The constructor rejects a null Uri through
 * the getClass call.
 */
package unnamed;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class ThumbhashModel {
    public final Uri uri;

    public ThumbhashModel(Uri uri) {
        uri.getClass();
        this.uri = uri;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        ThumbhashModel thumbhashModel = obj instanceof ThumbhashModel ? (ThumbhashModel) obj : null;
        return thumbhashModel != null && Intrinsics.areEqual(this.uri, thumbhashModel.uri);
    }

    @Override
    public int hashCode() {
        return this.uri.hashCode();
    }

    @Override
    public String toString() {
        return "ThumbhashModel(uri=" + this.uri + ")";
    }
}
