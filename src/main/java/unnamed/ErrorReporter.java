package unnamed;

/**
 * Kotlin's require(): a broken rule throws IllegalArgumentException with the given message.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
