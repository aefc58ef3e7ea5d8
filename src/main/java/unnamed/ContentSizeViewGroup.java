/*
 * A React view group that watches its own laid-out height and reports each change to a delegate.
 * lastHeight filters out layouts where the height did not change, and the tracker's own
 * contentHeight check filters again before onContentHeightChanged fires.
 */
package unnamed;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;

public final class ContentSizeViewGroup extends ReactViewGroup {
    public ContentSizeChangeDelegate contentSizeDelegate;

    public int lastHeight;

    public ContentSizeViewGroup(Context context) {
        super(context);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int height = b - t;
        if (height != lastHeight) {
            lastHeight = height;
            ContentSizeChangeDelegate cd = contentSizeDelegate;
            if (cd != null) {
                // The delegate must be a ContentSizeTracker; any other delegate type makes this
                // cast throw ClassCastException.
                ContentSizeTracker tracker = (ContentSizeTracker) cd;
                if (tracker.contentHeight != height) {
                    tracker.contentHeight = height;
                    tracker.onContentHeightChanged();
                }
            }
        }
    }

    public void setContentSizeChangeDelegate(ContentSizeChangeDelegate delegate) {
        contentSizeDelegate = delegate;
    }
}
