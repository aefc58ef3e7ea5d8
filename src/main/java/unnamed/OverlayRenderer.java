package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

/**
 * The highlights of a TimelineView row: per part, a glow around the part's bubbles that rises and
 * fades as its GroupState runs from 0 to 1. TimelineView.dispatchDraw draws it.
 */
public final class OverlayRenderer {
    public Context context;
    public TimelineView view;
    /** The cell of a block id. */
    public Function1<String, View> lookup;
    public LinkedHashMap<String, GroupState> groupMap;
    public Paint paint;
    /** The row whose highlights these are. */
    public ChatRow focusRow;

    /** Rises linearly to 1 at peak, then falls back to 0 at progress 1. */
    public static float scaledProgress(float progress, float peak) {
        if (progress <= 0f || progress >= 1f) {
            return 0f;
        }
        return progress < peak ? progress / peak : (1f - progress) / (1f - peak);
    }

    /** The union of the group's cells' bubbles in the row's coordinates; null when none shows. */
    public RectF boundsOf(GroupState group) {
        RectF bounds = null;
        for (BlockModel item : group.items) {
            View cell = lookup.invoke(item.id);
            if (!(cell instanceof ChatMessageView) || cell.getParent() == null) {
                continue;
            }
            View bubble = ((ChatMessageView) cell).bubble;
            Rect rect = new Rect(0, 0, bubble.getWidth(), bubble.getHeight());
            view.offsetDescendantRectToMyCoords(bubble, rect);
            if (bounds == null) {
                bounds = new RectF(rect);
            } else {
                bounds.union(new RectF(rect));
            }
        }
        return bounds;
    }

    public void cancel(GroupState group) {
        if (group.animator != null) {
            group.animator.cancel();
            group.animator = null;
        }
        view.invalidate();
    }

    public void reset() {
        for (GroupState group : groupMap.values()) {
            if (group.animator != null) {
                group.animator.cancel();
                group.animator = null;
            }
        }
        groupMap.clear();
        focusRow = null;
        view.invalidate();
    }
}
