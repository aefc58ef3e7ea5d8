/*
 * Adapts a BasePendingResult to RubberBandUtil by returning the result of the pending result's o()
 * as the handle.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultWrapper extends RubberBandUtil {
    public final BasePendingResult pendingResult;

    public PendingResultWrapper(BasePendingResult basePendingResult) {
        this.pendingResult = basePendingResult;
    }

    @Override
    public final ResultHandle getHandle() {
        return this.pendingResult.o();
    }
}
