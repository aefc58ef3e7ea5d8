package unnamed;

/** Steps shared by the data classes' generated hashCode and toString. */
public final class StringJoin {
    private StringJoin() {
    }

    /** One step of the h * 31 + x chain: adds an int field to the running hash, then multiplies. */
    public static int hashStep(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** Starts a toString with its first two int fields and the label of the next one. */
    public static StringBuilder start(String head, int first, String label, int second, String next) {
        StringBuilder builder = new StringBuilder();
        builder.append(head);
        builder.append(first);
        builder.append(label);
        builder.append(second);
        builder.append(next);
        return builder;
    }

    /** A one-int-field data class's toString: head, the value, tail. */
    public static String wrap(int value, String head, String tail) {
        return head + value + tail;
    }

    /** Ends a toString: appends the last int field and the closing character. */
    public static String appendAndClose(StringBuilder builder, int value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
