/*
 * Each touch goes through onTouch. On a down, canStartAt decides whether to track the gesture at
 * all. A tracked move becomes a drag once it passes the slop, and each later move hands the
 * controller the sheet offset. An up or cancel hands the controller the release velocity. The
 * fields hold one gesture's state, and reset clears it at every down and release.
 */
package unnamed;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Drag to dismiss: a vertical drag that starts on the sheet (on its header when it has one and
 * dragToDismissFromContent is off) moves it with the finger; on release the controller decides,
 * from where the fling would come to rest, whether to ask JS to close it.
 */
public final class GestureHandler {
    public final EternalBottomSheetController controller;
    private VelocityTracker tracker;
    private boolean tracking;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startOffset;

    public GestureHandler(EternalBottomSheetController controller) {
        this.controller = controller;
    }

    /** Returns true while a drag is under way, so the container takes the touch from its children. */
    public boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                // Only a down decides tracking, so a gesture that starts off the sheet or is not
                // allowed is ignored until the next down.
                this.tracking = canStartAt(event.getX(), event.getY());
                this.downX = event.getX();
                this.downY = event.getY();
                if (this.tracking) {
                    this.tracker = VelocityTracker.obtain();
                    this.tracker.addMovement(event);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!this.tracking) {
                    return false;
                }
                this.tracker.addMovement(event);
                float dy = event.getY() - this.downY;
                if (!this.dragging) {
                    int slop = ViewConfiguration.get(this.controller.container.getContext()).getScaledTouchSlop();
                    // Only a downward move past the slop starts a drag, and only if it is at least
                    // as vertical as it is horizontal: with slop 8, dy 10 and dx 12, no drag
                    // starts.
                    if (dy <= slop || Math.abs(dy) < Math.abs(event.getX() - this.downX)) {
                        return false;
                    }
                    this.dragging = true;
                    // Restarting from the controller's current offset and from this point keeps
                    // the sheet from jumping by the slop distance when the drag begins.
                    this.startOffset = this.controller.computeReleaseOffset();
                    this.downY = event.getY();
                    dy = 0;
                }
                // The offset is the start offset plus the finger's travel, so moving back up after
                // the drag starts lowers it again.
                this.controller.dragBy(this.startOffset + dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = this.dragging;
                float velocity = 0;
                if (released && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    this.tracker.addMovement(event);
                    // A unit of 1000 gives the velocity in pixels per second, positive downward.
                    this.tracker.computeCurrentVelocity(1000);
                    velocity = this.tracker.getYVelocity();
                }
                boolean cancelled = event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                // Resetting recycles the tracker, so the velocity must be read before this step.
                reset();
                if (released) {
                    // A cancelled drag settles back open and never dismisses.
                    this.controller.onDragReleased(velocity, cancelled);
                }
                // True consumes the up or cancel only when it ended a drag, so taps still reach
                // the children.
                return released;
            default:
                return this.dragging;
        }
    }

    private boolean canStartAt(float x, float y) {
        EternalBottomSheetController c = this.controller;
        if (c.dismissed || c.isClosing() || c.sheet == null || !c.hostView.lifecycle.active) {
            return false;
        }
        // The copy leaves sheetRect untouched while the hit test moves to where the translated
        // layer draws the sheet.
        RectF sheet = new RectF(c.sheetRect);
        sheet.offset(c.sheetLayer.getTranslationX(), c.sheetLayer.getTranslationY());
        if (!sheet.contains(x, y)) {
            return false;
        }
        SheetHeaderFrame header = c.hostView.getHeaderFrame();
        float density = c.container.getResources().getDisplayMetrics().density;
        // The header tests in dp relative to the sheet's top left: with density 2, a touch 100 px
        // below the sheet's top is at 50 dp.
        PermissionTarget target = header != null
                && header.contains((x - sheet.left) / density, (y - sheet.top) / density)
                ? PermissionTarget.HEADER : PermissionTarget.CONTENT;
        return c.hostView.getPermissions().allows(DismissReason.DRAG, target, header != null);
    }

    public void reset() {
        if (this.tracker != null) {
            this.tracker.recycle();
            this.tracker = null;
        }
        this.tracking = false;
        this.dragging = false;
    }
}
