/*
 * Immutable pair of paragraph options, whether font padding is included and an int emoji-support
 * match mode, compared by value. DEFAULT and the no-argument constructor both give mode 0 with
 * padding off, so they are equal.
 */
package unnamed;

public final class PlatformParagraphStyle {
    public static final PlatformParagraphStyle DEFAULT = new PlatformParagraphStyle(0, false);
    public final boolean includeFontPadding;
    public final int emojiSupportMatch;

    public PlatformParagraphStyle() {
        this.includeFontPadding = false;
        this.emojiSupportMatch = 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlatformParagraphStyle)) {
            return false;
        }
        PlatformParagraphStyle that = (PlatformParagraphStyle) other;
        return this.includeFontPadding == that.includeFontPadding && this.emojiSupportMatch == that.emojiSupportMatch;
    }

    @Override
    public final int hashCode() {
        return (Boolean.hashCode(this.includeFontPadding) * 31) + Integer.hashCode(this.emojiSupportMatch);
    }

    @Override
    public final String toString() {
        // The int mode is printed through ParagraphEmojiSupport.describe instead of as a raw
        // number.
        String matchStr = ParagraphEmojiSupport.describe(this.emojiSupportMatch);
        return "PlatformParagraphStyle(includeFontPadding=" + this.includeFontPadding + ", emojiSupportMatch=" + matchStr + ")";
    }

    /**
     * Mind the argument order: the mode comes first and the padding flag second, which is the
     * reverse of the field order used in equals and toString.
     */
    public PlatformParagraphStyle(int emojiSupportMatch, boolean includeFontPadding) {
        this.includeFontPadding = includeFontPadding;
        this.emojiSupportMatch = emojiSupportMatch;
    }
}
