/*
 * Value record holding the digest output encoding; equality, hash code and text form all derive
 * from that one field, and one static RecordCodec instance is created for the class.
 */
package expo.modules.crypto;

import io.github.expo.modules.v2.records.Record;
import io.github.expo.modules.v2.records.RecordCodec;

import unnamed.DigestEncoding;

public final class DigestOptions implements Record {
    private static final RecordCodec<DigestOptions> recordCodec$ExpoModulesV2 = new DigestOptions$RecordCodec$ExpoModulesV2();
    public final DigestEncoding encoding;

    public DigestOptions(DigestEncoding encoding) {
        // getClass() throws NullPointerException on a null encoding, so construction fails early
        // and hashCode and toString never meet a null field.
        encoding.getClass();
        this.encoding = encoding;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DigestOptions) && this.encoding == ((DigestOptions) obj).encoding;
    }

    @Override
    public final int hashCode() {
        return this.encoding.hashCode();
    }

    @Override
    public final String toString() {
        return "DigestOptions(encoding=" + this.encoding + ")";
    }
}
