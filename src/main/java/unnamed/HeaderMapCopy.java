/*
 * Builds a header map holding all the entries of another one, with an int constructor that ignores
 * its argument and starts from EmptyHeaders.EMPTY.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class HeaderMapCopy extends HeaderMap {
   public HeaderMapCopy(HeaderMap source) {
      source.getClass();
      LinkedHashMap sourceEntries = source.entries;
      sourceEntries.getClass();
      this.entries.putAll(sourceEntries);
   }

   public HeaderMapCopy(int ignored) {
      this(EmptyHeaders.EMPTY);
   }
}
