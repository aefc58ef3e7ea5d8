package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * A picture of the composer's message at send time and where it was in the window; a new row
 * grows out of it (TimelineView.animateIn).
 */
public final class Snapshot {
    public final Bitmap bitmap;
    public final RectF bounds;

    public Snapshot(Bitmap bitmap, RectF bounds) {
        this.bitmap = bitmap;
        this.bounds = bounds;
    }
}
