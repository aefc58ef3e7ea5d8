package unnamed;

/** Steps shared by the data classes' generated hashCode. */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** One step of the h * 31 + x chain for a String field; the field must not be null. */
    public static int combine(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
