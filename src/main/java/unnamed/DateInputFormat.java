/*
 * Describes a date input layout: the pattern with delimiters, the delimiter character, and a
 * derived pattern with every delimiter removed. Equality and hashing use only the two constructor
 * inputs.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class DateInputFormat {
    public final char delimiter;
    public final String pattern;
    public final String patternWithDelimiters;
    public DateInputFormat(String patternWithDelimiters, char delimiter) {
        super();
        this.patternWithDelimiters = patternWithDelimiters;
        this.delimiter = delimiter;
        // Removes every occurrence of the delimiter, case-sensitively. For example, "dd/MM/yyyy"
        // with '/' gives "ddMMyyyy", and a delimiter absent from the pattern leaves it unchanged.
        this.pattern = StringsKt.replace(this.patternWithDelimiters, String.valueOf(this.delimiter), "", false);
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(other instanceof DateInputFormat) {
                if(!this.patternWithDelimiters.equals(((DateInputFormat)other).patternWithDelimiters)) {
                    return false;
                }

                if(this.delimiter != ((DateInputFormat)other).delimiter) {
                    return false;
                }

                return true;
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // pattern is skipped here and in equals because it follows entirely from the other two
        // fields.
        return Character.hashCode(this.delimiter) + this.patternWithDelimiters.hashCode() * 0x1F;
    }

    @Override
    public final String toString() {
        return "DateInputFormat(patternWithDelimiters=" + this.patternWithDelimiters + ", delimiter=" + this.delimiter + ")";
    }
}
