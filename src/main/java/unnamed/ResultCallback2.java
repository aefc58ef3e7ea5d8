/*
 * Receives a string key together with its result Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface ResultCallback2 {
    void onResult(String key, Bundle result);
}
