package unnamed;

/**
 * Callback to notify of failures.
 */

public interface FailureCallback {
    /**
     * Called with the exception that describes the failure.
     */
    void onFailure(Exception e);
}
