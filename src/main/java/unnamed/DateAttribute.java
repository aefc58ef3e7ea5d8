/*
 * MathClamp subtype that carries a single Date in a final field.
 */
package unnamed;

import java.util.Date;

public final class DateAttribute extends MathClamp {

  public final Date date;

  public DateAttribute(Date date) {
    this.date = date;
  }
}
