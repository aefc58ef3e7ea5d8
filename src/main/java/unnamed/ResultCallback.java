package unnamed;

/**
 * Receives the outcome of an operation through onResult.
 */
public interface ResultCallback {
    void onResult(Outcome result);
}
