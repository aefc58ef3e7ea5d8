/*
 * Exception that carries an error code, which is never OK. The three-argument form also requires a
 * non-null message and a non-null code.
 */
package unnamed;

public final class FirestoreException extends FirebaseException {

    public final FirestoreErrorCode code;

    public FirestoreException(String message, FirestoreErrorCode code, Exception cause) {
        super(message, cause);

        // Validation follows the super() call because Java requires that call first.
        JsonReader.checkNotNull(message, "Provided message must not be null.");
        DatePickerUtils.checkState(
                code != FirestoreErrorCode.OK, "A FirebaseFirestoreException should never be thrown for OK");
        JsonReader.checkNotNull(code, "Provided code must not be null.");
        this.code = code;
    }

    public FirestoreException(String message, FirestoreErrorCode code) {
        super(message);
        DatePickerUtils.checkState(
                code != FirestoreErrorCode.OK, "A FirebaseFirestoreException should never be thrown for OK");
        this.code = code;
    }
}
