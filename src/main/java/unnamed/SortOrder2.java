/*
 * Protocol buffer enum for sort direction with wire numbers 0 to 2, plus UNRECOGNIZED for values
 * this code does not know.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum SortOrder2 implements Internal.EnumLite {
   ORDER_UNSPECIFIED(0),
   ASCENDING(1),
   DESCENDING(2),
   UNRECOGNIZED(-1);

   public final int number;

   private SortOrder2(int number) {
      this.number = number;
   }

   @Override
   public final int getNumber() {
      // The -1 of UNRECOGNIZED is never returned; 0 comes back only if ErrorReporter.fail returns.
      if (this == UNRECOGNIZED) {
         String message = "Can't get the number of an unknown enum value.";
         ErrorReporter.fail(message);
         return 0;
      } else {
         return this.number;
      }
   }
}
