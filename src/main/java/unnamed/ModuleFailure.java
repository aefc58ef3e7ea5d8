/*
 * Checked exception carrying a message and, optionally, the cause behind it.
 */
package unnamed;

public final class ModuleFailure extends Exception {
   public ModuleFailure(String message) {
      super(message);
   }

   public ModuleFailure(String message, Throwable cause) {
      super(message, cause);
   }
}
