/*
 * Receives a named event together with an Android Bundle of parameters.
 */
package unnamed;

import android.os.Bundle;

public interface EventLogger {
  void logEvent(String str, Bundle bundle);
}
