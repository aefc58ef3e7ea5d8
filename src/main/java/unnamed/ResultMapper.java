/*
 * Maps an object to a Play services PendingResult.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;

public interface ResultMapper {
    PendingResult apply(Object newInstance);
}
