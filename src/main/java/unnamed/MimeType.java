/*
 * Wraps a MIME type string with value equality. Its static helpers pick a storage directory from a
 * type's top-level part and check a string against a type pattern.
 */
package unnamed;

import android.os.Environment;

import java.util.regex.Pattern;

public final class MimeType {
    public static final MimeCache EMPTY = new MimeCache(14);

    public final String value;

    public MimeType(String str) {
        this.value = str;
    }

    public static final String directoryFor(String str) {
        if (str == null) {
            String DIRECTORY_DCIM = Environment.DIRECTORY_DCIM;
            return DIRECTORY_DCIM;
        }
        // Only the part before '/' is compared. image/png and video/mp4 go to DCIM and audio/mpeg
        // goes to MUSIC; null or any other prefix also falls back to DCIM.
        if (Equality.areEqual(TextUtil.substringBefore(str, '/'), "image") || Equality.areEqual(TextUtil.substringBefore(str, '/'), "video")) {
            String DIRECTORY_DCIM2 = Environment.DIRECTORY_DCIM;
            return DIRECTORY_DCIM2;
        }
        if (Equality.areEqual(TextUtil.substringBefore(str, '/'), "audio")) {
            return Environment.DIRECTORY_MUSIC;
        }
        String DIRECTORY_DCIM3 = Environment.DIRECTORY_DCIM;
        return DIRECTORY_DCIM3;
    }

    public static void validate(String str) {
        // Accepts word characters and hyphens, a slash, then an optional subtype, so image/png and
        // image/ pass while image alone fails. A mismatch is passed to ErrorReporter.report rather
        // than thrown here.
        Pattern pattern = Pattern.compile("^[\\w-]+/([\\w-]+)*$");
        if (!pattern.matcher(str).matches()) {
            ErrorReporter.report("Invalid MIME type: ".concat(str));
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MimeType) {
            return Equality.areEqual(this.value, ((MimeType) obj).value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0 instead of throwing.
        if (this.value == null) {
            return 0;
        }
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "MimeType(value=" + this.value + ')';
    }
}
