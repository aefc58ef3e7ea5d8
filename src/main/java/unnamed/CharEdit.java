/*
 * Inserts a date pattern's delimiter into a text buffer at the positions of the pattern's first
 * and last delimiter.
 */
package unnamed;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import kotlin.text.StringsKt;

public final class CharEdit {
    public final int startIndex;
    public final int endIndex;
    public final String replacement;

    public CharEdit(DateInputFormat configuration) {
        String maskWithBrackets = configuration.patternWithDelimiters;
        char delimiter = configuration.delimiter;
        // Both indices are -1 when the pattern has no delimiter, and they are equal when it has
        // exactly one.
        this.startIndex = StringsKt.indexOf(maskWithBrackets, delimiter, 0, false);
        this.endIndex = StringsKt.lastIndexOf(maskWithBrackets, delimiter, StringsKt.getLastIndex(maskWithBrackets), false);
        this.replacement = String.valueOf(delimiter);
    }

    public final void apply(TextFieldBuffer textBuilder) {
        CharSequence charSequence = textBuilder.asCharSequence();
        int length = charSequence.length();
        String str = this.replacement;
        int i = this.startIndex;
        if (i >= 0 && i <= length) {
            textBuilder.replace(i, i, str);
        }

        int i2 = this.endIndex;
        // The second insert runs only when the last delimiter lies after the first. With pattern
        // dd/MM/yyyy (positions 2 and 5), buffer 120320 becomes 12/0320, then 12/03/20.
        if (i2 <= i) {
            return;
        }
        int length3 = charSequence.length();
        if (i2 >= 0 && i2 <= length3) {
            textBuilder.replace(i2, i2, str);
        }
    }
}
