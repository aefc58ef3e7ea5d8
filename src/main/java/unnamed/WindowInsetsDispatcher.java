package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsDispatcher {
    /**
     * Forwards the insets to the view's own dispatch and returns its result unchanged.
     */
    public static WindowInsets dispatchInsets(View view, WindowInsets windowInsets) {
        // Reading the field makes sure InsetsHolder is initialized.
        int state = InsetsHolder.state;
        return view.dispatchApplyWindowInsets(windowInsets);
    }
}
