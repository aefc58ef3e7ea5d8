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
}
