package unnamed;

/** A step shared by the data classes' generated hashCode. */
public final class HashUtil {
    private HashUtil() {
    }

    /** Adds a String field's hash to the running hash and multiplies for the next field. */
    public static int combineString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
