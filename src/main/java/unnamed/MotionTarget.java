package unnamed;

import android.graphics.RectF;

import java.util.List;

/**
 * Where a sent message lands in the timeline: one bubble of its row, in window coordinates, with
 * its text as laid out there, its corner radii (top left, top right, bottom right, bottom left)
 * and its fill colour, for SendMotionView.
 */
public final class MotionTarget {
    public final String id;
    public final StyledText text;
    public final RectF bounds;
    public final List<Float> cornerRadii;
    public final int color;

    public MotionTarget(String id, StyledText text, RectF bounds, List<Float> cornerRadii, int color) {
        this.id = id;
        this.text = text;
        this.bounds = bounds;
        this.cornerRadii = cornerRadii;
        this.color = color;
    }
}
