/*
 * CheckboxUtils subclass that adds only a mutable long timestamp and passes value straight to the
 * superclass constructor.
 */
package unnamed;

public final class TimestampedCheckbox extends CheckboxUtils {
   public long timestamp;

   public TimestampedCheckbox(int value) {
      super(value);
   }
}
