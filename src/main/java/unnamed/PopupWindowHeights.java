/*
 * Forwards to PopupWindow.getMaxAvailableHeight, passing the anchor, offset and bottom-decorations
 * flag through unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowHeights {
    public static int maxHeightAvailable(PopupWindow popup, View anchor, int yOffset, boolean ignoreBottomDecorations) {
        return popup.getMaxAvailableHeight(anchor, yOffset, ignoreBottomDecorations);
    }
}
