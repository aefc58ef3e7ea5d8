package unnamed;

import android.graphics.RectF;

/**
 * Where a sent message lands in the timeline: one bubble of its row, in window coordinates, with
 * its text and corner radii (eight values, as Path.addRoundRect takes them), for SendMotionView.
 */
public final class MotionTarget {
    public final String id;
    public final CharSequence text;
    public final RectF bounds;
    public final float[] cornerRadii;

    public MotionTarget(String id, CharSequence text, RectF bounds, float[] cornerRadii) {
        this.id = id;
        this.text = text;
        this.bounds = bounds;
        this.cornerRadii = cornerRadii;
    }
}
