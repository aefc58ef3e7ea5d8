/*
 * Gives a view an outline covering the whole of its parent PreviewCardView, with corners rounded
 * by 12 converted through ViewStyleUtils.dpToPx.
 */
package unnamed;

import android.content.Context;
import android.graphics.Outline;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundedOutlineProvider extends ViewOutlineProvider {


    public final PreviewCardView parentView;


    public final SurfaceView surface;

    public RoundedOutlineProvider(PreviewCardView parentView, SurfaceView surface) {
        this.parentView = parentView;
        this.surface = surface;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Offsets by the view's own position so the outline covers the parent's bounds in the
        // view's coordinates. For example, a view at left 10 in a 200-wide parent gets left -10
        // and right 190.
        int left = -view.getLeft();
        int top = -view.getTop();
        int right = this.parentView.getWidth() - view.getLeft();
        int bottom = this.parentView.getHeight() - view.getTop();

        Context context = this.surface.getContext();
        outline.setRoundRect(left, top, right, bottom, ViewStyleUtils.dpToPx(context, 12.0));
    }
}
