/*
 * Wraps a byte array as a primitive ASN.1-style node that compares, hashes, sizes and encodes by
 * its byte contents alone. Its static block creates a UniversalType for this class when the class
 * is first loaded.
 */
package unnamed;

import java.io.IOException;

public final class OctetStringNode extends Asn1Primitive {
    public final byte[] contents;

    static {
        new UniversalType(1, OctetStringNode.class);
    }

    public OctetStringNode(byte[] contents) {
        // Null contents are reported, and then throw null raises a NullPointerException; a
        // non-null array is stored as given, with no copy.
        if (contents == null) {
            ErrorReporter.reportNull("'contents' cannot be null");
            throw null;
        }
        this.contents = contents;
    }

    @Override
    public final boolean isEqualTo(Asn1Primitive asn1Primitive) {
        if (!(asn1Primitive instanceof OctetStringNode)) {
            return false;
        }

        OctetStringNode other = (OctetStringNode) asn1Primitive;

        // Equality is by array content, which matches hashCode, since that also hashes the
        // contents.
        return java.util.Arrays.equals(this.contents, other.contents);
    }

    @Override
    public final void encode(AbstractNode out, boolean withTag) throws IOException {
        // Written with universal tag number 25.
        out.writeTagged(25, withTag, contents);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean withTag) {
        // The size depends only on the content length and on whether the tag is written.
        return AbstractNode.encodedLengthOf(contents.length, withTag);
    }

    @Override
    public final int hashCode() {
        return ArrayHashing.hashCodeOf(contents);
    }
}
