/*
 * Value pair of indents, one for a paragraph's first line and one for the remaining lines, each a
 * packed text-unit long. It has value equality and a TextIndent-style toString.
 */
package unnamed;

public final class ParagraphIndent {

    /**
     * Both indents are built from 0 through TextUnitFactory.fromInt.
     */
    public static final ParagraphIndent ZERO = new ParagraphIndent(TextUnitFactory.fromInt(0), TextUnitFactory.fromInt(0));

    public final long firstLine;

    public final long restLine;

    public ParagraphIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ParagraphIndent)) {
            return false;
        } else if (!TextUnitUtils.areEqual(this.firstLine, ((ParagraphIndent) other).firstLine)) {
            return false;
        } else {
            return TextUnitUtils.areEqual(this.restLine, ((ParagraphIndent) other).restLine);
        }
    }

    @Override
    public final int hashCode() {
        TextUnitKind[] kinds = TextUnitUtils.KINDS;
        // The hash combines the raw long bits of both fields with a factor of 31.
        int result = Long.hashCode(this.firstLine) * 31;
        return Long.hashCode(this.restLine) + result;
    }

    @Override
    public final String toString() {
        return TextJoin.join("TextIndent(firstLine=", TextUnitUtils.format(this.firstLine), ", restLine=", TextUnitUtils.format(this.restLine), ")");
    }
}
