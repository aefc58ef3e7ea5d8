package unnamed;

/** Steps shared by the data classes' generated toString. */
public final class ViewDimens {
    private ViewDimens() {
    }

    /** Appends an int field, the next label, the next int field and the label after it. */
    public static void appendIntFields(StringBuilder builder, int value, String label, int next, String nextLabel) {
        builder.append(value);
        builder.append(label);
        builder.append(next);
        builder.append(nextLabel);
    }

    /** Appends the last field and the closing text, and returns the whole string. */
    public static String appendLast(StringBuilder builder, String value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** The same for a last boolean field. */
    public static String appendLast(StringBuilder builder, boolean value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
