package unnamed;

import android.view.View;

/** Steps shared by the data classes' generated toString, and dp for views. */
public final class DpUtils {
    private DpUtils() {
    }

    /** Whole pixels for dp at the view's density. */
    public static int dp(View view, double dp) {
        return ViewStyleUtils.dpToPx(view.getContext(), dp);
    }

    /** Starts a toString with its first two String fields and the label of the next one. */
    public static StringBuilder startBuilder(String head, String first, String label, String second, String next) {
        StringBuilder builder = new StringBuilder(head);
        appendFields(builder, first, label, second, next);
        return builder;
    }

    /** Appends a String field, the next label, the next String field and the label after it. */
    public static void appendFields(StringBuilder builder, String value, String label, String next, String nextLabel) {
        builder.append(value);
        builder.append(label);
        builder.append(next);
        builder.append(nextLabel);
    }

    /** Appends a boolean field, the next label, the next boolean field and the label after it. */
    public static void appendFlags(StringBuilder builder, boolean value, String label, boolean next, String nextLabel) {
        builder.append(value);
        builder.append(label);
        builder.append(next);
        builder.append(nextLabel);
    }

    /** Ends a data class's toString with a field, a label, a field and the closing text. */
    public static String finishBuilder(StringBuilder builder, String value, String label, String next, String end) {
        appendFields(builder, value, label, next, end);
        return builder.toString();
    }

    /** One step of the h * 31 + x chain for a float field (hashCode). */
    public static int mixHash(int hash, int multiplier, float value) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
