/*
 * Tree observer listener that, after every global layout pass, calls the layout observer with the
 * container view captured at construction, so the observer sees the container's finished layout.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LayoutObserver layoutHandler;
    public final ViewGroup container;

    public GlobalLayoutListener(LayoutObserver layoutObserver, ViewGroup viewGroup) {
        this.layoutHandler = layoutObserver;
        this.container = viewGroup;
    }

    @Override
    public final void onGlobalLayout() {
        this.layoutHandler.onLayout(this.container);
    }
}
