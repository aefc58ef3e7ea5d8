package unnamed;

import java.util.List;

/**
 * Failures that callers throw.
 */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    // For an element of a list that the caller cannot handle.
    public static IllegalStateException elementFailure(List list, int index) {
        return new IllegalStateException("Unexpected element " + index + " of " + list.size());
    }
}
