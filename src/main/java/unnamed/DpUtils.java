package unnamed;

/** A step shared by the data classes' generated toString. */
public final class DpUtils {
    private DpUtils() {
    }

    /** Appends a String field, the next label, the next String field and the label after it. */
    public static void appendFields(StringBuilder builder, String value, String label, String next, String nextLabel) {
        builder.append(value);
        builder.append(label);
        builder.append(next);
        builder.append(nextLabel);
    }

    /** A builder that starts with the class's name, its first label and field, and the next two. */
    public static StringBuilder builderOf(String start, String value, String label, String next, String nextLabel) {
        StringBuilder builder = new StringBuilder(start);
        appendFields(builder, value, label, next, nextLabel);
        return builder;
    }

    /** Appends a boolean field, the next label, the next boolean field and the label after it. */
    public static void appendFlags(StringBuilder builder, boolean value, String label, boolean next, String nextLabel) {
        builder.append(value);
        builder.append(label);
        builder.append(next);
        builder.append(nextLabel);
    }
}
