package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** A rounded-rect outline whose corner radius can change (invalidateOutline applies it). */
public final class ElevationHolder extends ViewOutlineProvider {
    public float cornerRadius;

    public ElevationHolder(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
    }
}
