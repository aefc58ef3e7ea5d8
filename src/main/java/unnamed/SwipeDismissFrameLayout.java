/*
 * Frame layout forming a bottom sheet body that can be dragged down to dismiss. It intercepts a
 * touch sequence once it becomes a mainly vertical drag past the touch slop, then moves the sheet
 * through the controller's dragOffset. On release it hands position and velocity to the
 * controller's spring, which either dismisses or snaps back. Form sheets skip all of this.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public final class SwipeDismissFrameLayout extends FrameLayout {
    public final BottomSheetLayout sheetController;
    public final int touchSlop;
    public boolean dragging;
    public float startRawY;
    public float startRawX;
    public VelocityTracker velocityTracker;

    public SwipeDismissFrameLayout(Activity activity, BottomSheetLayout sheetController) {
        super(activity);
        this.sheetController = sheetController;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        GradientDrawable background = new GradientDrawable();
        background.setColor(-14935010);
        float radius = LaunchViews.dpF(this, 24.0f);
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top corners are rounded, at 24dp.
        float[] radii = new float[] { radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f };
        background.setCornerRadii(radii);
        this.setBackground(background);
        this.setElevation(LaunchViews.dpF(this, 16.0f));
        this.setClickable(true);
    }

    public final void trackVelocity(MotionEvent event, boolean reset) {
        // A reset recycles the old tracker and starts a fresh one, so velocity counts only from
        // the latest down event.
        if (reset) {
            VelocityTracker tracker = this.velocityTracker;
            if (tracker != null) {
                tracker.recycle();
            }

            this.velocityTracker = VelocityTracker.obtain();
        }

        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
            tracker.addMovement(event);
        }
    }

    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.sheetController.getFormSheet()) {
            return false;
        } else {
            switch(ev.getActionMasked()) {
                case 0:
                    this.startRawY = ev.getRawY();
                    this.startRawX = ev.getRawX();
                    this.dragging = false;
                    this.trackVelocity(ev, true);
                    break;
                case 1:
                case 3:
                    break;
                case 2:
                    this.trackVelocity(ev, false);
                    float dy = ev.getRawY() - this.startRawY;
                    float dx = ev.getRawX() - this.startRawX;
                    // A drag starts once vertical travel passes the slop and also exceeds
                    // horizontal travel. With a slop of 16, dy 20 and dx 10 start a drag, but dy
                    // 20 and dx 30 do not.
                    if (!this.dragging && Math.abs(dy) > (float)this.touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        this.dragging = true;
                    }
                default:
                    return this.dragging;
            }

            return this.dragging;
        }
    }

    public final boolean onTouchEvent(MotionEvent event) {
        if (this.sheetController.getFormSheet()) {
            return super.onTouchEvent(event);
        } else {
            boolean isDown = event.getActionMasked() == 0;
            // The event is recorded before the switch, so on release the up event itself counts
            // toward velocity.
            this.trackVelocity(event, isDown);
            switch(event.getActionMasked()) {
                case 0:
                    this.startRawY = event.getRawY();
                    return true;
                case 1:
                case 3:
                    VelocityTracker tracker = this.velocityTracker;
                    float yVelocity;
                    if (tracker != null) {
                        tracker.computeCurrentVelocity(1000);
                        yVelocity = tracker.getYVelocity();
                    } else {
                        yVelocity = 0.0F;
                    }

                    BottomSheetLayout sheet = this.sheetController;
                    Spring spring = sheet.springAnimator;
                    float panelHeight = (float)sheet.panel.getHeight();
                    // Clamped to at least 1 so the divisions below cannot divide by zero before
                    // layout.
                    float height = panelHeight < 1.0F ? 1.0F : panelHeight;
                    // offset at release time; the sheet's own value is reset below
                    float releasedOffset = sheet.dragOffset;
                    // Runs from 1 at rest toward 0 as the sheet is pushed down. An offset of 300
                    // on a 1000-pixel panel gives 0.7; velocity is rescaled to the same scale.
                    double currentVisual = 1.0 - (double)(releasedOffset / height);
                    sheet.dragOffset = 0.0F;
                    SpringState springState = spring.state;
                    springState.position = currentVisual;
                    springState.velocity = (double) -yVelocity / height;
                    spring.target = currentVisual;
                    // Dismisses when the offset projected 0.2 seconds ahead passes 40% of the
                    // height, or when the fling exceeds 800dp per second. For example, 300 + 600 ×
                    // 0.2 = 420 > 400 dismisses. Cancel takes the same path as up.
                    if (releasedOffset
                            + (float)yVelocity * 0.2F > height * 0.4F
                            || yVelocity > LaunchViews.dpF(sheet, 800.0F)) {
                        sheet.presented = false;
                        sheet.hideKeyboard();
                        spring.target = 0.0;
                        sheet.onDismissGesture.invoke();
                    } else {
                        spring.target = 1.0;
                    }

                    sheet.swipeTracker.start();
                    VelocityTracker oldTracker = this.velocityTracker;
                    if (oldTracker != null) {
                        oldTracker.recycle();
                    }

                    this.velocityTracker = null;
                    this.dragging = false;
                    break;
                case 2:
                    float dy = event.getRawY() - this.startRawY;
                    // Upward drags are damped to 55% and capped at 24dp, stored as a negative
                    // offset. For example, dy -100 becomes 55, then the cap applies.
                    float offset = dy >= 0.0F ? dy : -dy * 0.55F;
                    float peek = LaunchViews.dpF(this.sheetController, 24.0F);
                    this.sheetController.dragOffset = dy >= 0.0F ? dy : -(offset > peek ? peek : offset);
                    this.sheetController.updateLayout();
                default:
                    return true;
            }

            return true;
        }
    }

    /**
     * Form mode rounds all four corners; otherwise only the top two are rounded. This relies on
     * the background still being the constructor's GradientDrawable.
     */
    public final void setForm(boolean form) {
        Drawable background = this.getBackground();
        GradientDrawable bg = (GradientDrawable)background;
        float radius = LaunchViews.dpF(this, 24.0f);
        float r = form ? radius : 0.0F;
        float[] radii = new float[]{radius, radius, radius, radius, r, r, r, r};
        bg.setCornerRadii(radii);
    }
}
