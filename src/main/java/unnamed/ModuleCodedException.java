/*
 * Wraps a message and a causing throwable in Expo's CodedException, passing both unchanged to its
 * constructor.
 */
package unnamed;

import expo.modules.kotlin.exception.CodedException;

public final class ModuleCodedException extends CodedException {
    public ModuleCodedException(String content, Throwable thrownException) {
        super(content, thrownException);
    }
}
