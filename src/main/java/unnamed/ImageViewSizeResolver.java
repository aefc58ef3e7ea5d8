/*
 * Works out the target width and height for an image view held through a weak reference. Each side
 * prefers the layout-params size, then the measured size, both minus padding. A laid-out
 * wrap_content side falls back to the screen's longer side, and otherwise the result is 0. A
 * cleared reference yields Integer.MIN_VALUE. clear removes the pre-draw listener from a live tree
 * observer and drops every queued listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import expo.modules.image.ExpoImageViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ImageViewSizeResolver {
    /**
     * Longer screen side in pixels, computed on first need and then shared by all instances.
     */
    public static Integer screenMaxDimension;
    public final WeakReference viewRef;
    public final ArrayList listeners;
    public PreDrawSizeListener preDrawListener;

    public ImageViewSizeResolver(WeakReference weakReference) {
        this.viewRef = weakReference;
        this.listeners = new ArrayList();
    }

    public final int getHeight() {
        View view = (ExpoImageViewWrapper) this.viewRef.get();
        if (view == null) {
            // Integer.MIN_VALUE signals that the view has already been collected.
            return Integer.MIN_VALUE;
        }
        int padding = view.getPaddingTop() + view.getPaddingBottom();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        return getSize(view.getHeight(), layoutParams != null ? layoutParams.height : 0, padding);
    }

    public final void clear() {
        View view = (ExpoImageViewWrapper) this.viewRef.get();
        ViewTreeObserver viewTreeObserver2 = view != null ? view.getViewTreeObserver() : null;
        // isAlive is checked first because ViewTreeObserver throws when a dead observer is used.
        if (viewTreeObserver2 != null && viewTreeObserver2.isAlive()) {
            viewTreeObserver2.removeOnPreDrawListener(this.preDrawListener);
        }
        this.preDrawListener = null;
        this.listeners.clear();
    }

    public final int getSize(int viewSize, int paramSize, int padding) {
        View view = (ExpoImageViewWrapper) this.viewRef.get();
        if (view == null) {
            return Integer.MIN_VALUE;
        }
        // Example: layout height 300 with padding 20 gives 280; MATCH_PARENT (-1) and WRAP_CONTENT
        // (-2) make this negative, so the measured size is tried next.
        int fromParams = paramSize - padding;
        if (fromParams > 0) {
            return fromParams;
        }
        int fromView = viewSize - padding;
        if (fromView > 0) {
            return fromView;
        }
        // A laid-out wrap_content view falls back to the longer side of the screen
        if (!view.isLayoutRequested() && paramSize == -2) {
            Context context = view.getContext();
            context.getClass();
            if (screenMaxDimension == null) {
                Object systemService = context.getSystemService("window");
                systemService.getClass();
                Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                screenMaxDimension = Math.max(point.x, point.y);
            }
            Integer dimension = screenMaxDimension;
            dimension.getClass();
            return dimension;
        }
        // Any other case yields 0, for instance a view whose layout is still pending.
        return 0;
    }

    public final int getWidth() {
        View view = (ExpoImageViewWrapper) this.viewRef.get();
        if (view == null) {
            return Integer.MIN_VALUE;
        }
        int padding = view.getPaddingLeft() + view.getPaddingRight();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        return getSize(view.getWidth(), layoutParams != null ? layoutParams.width : 0, padding);
    }
}
