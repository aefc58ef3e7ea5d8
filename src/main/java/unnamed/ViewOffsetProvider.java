package unnamed;

import android.view.View;
import android.view.ViewGroup;

// Computes offsets of a view within its parent.
public interface ViewOffsetProvider {
    /**
     * Implementations return offsets of view inside parent as floats, one for the start side and
     * one for the end side.
     */
    float getStartOffset(final ViewGroup parent, final View view);
    float getEndOffset(final ViewGroup parent, final View view);
}
