/*
 * Hosts a panel above a dimming scrim and shows or hides it in one of two modes. In the first, a
 * bottom sheet slides up from the bottom edge. In the second, used on wide screens showing an
 * AuthView, a centered form sheet fades and shifts into place. The spring's state.position is the
 * shared progress value, with 0 hidden and 1 shown. animate starts a ValueAnimator from it, and
 * dismiss drives it through the spring and swipeTracker. updateLayout turns that progress,
 * dragOffset and the keyboard inset into the panel's translation and alpha, the scrim's alpha and
 * the onProgress callback. onMeasure picks the mode on each pass, onLayout places a form panel,
 * and hide ends a dismissal by hiding the view and firing onClosed.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class BottomSheetLayout extends FrameLayout {
    /**
     * Receives the visible fraction, from 0 to 1, on every updateLayout, and receives 0 from hide.
     */
    public final Function1 onProgress;
    public final SwipeDismissFrameLayout panel;
    public final Spring springAnimator;
    public final AnimationRunner swipeTracker;
    /**
     * Runs after a scrim tap has already started dismiss; it defaults to a no-op.
     */
    public Function0 onDismissGesture;
    /**
     * Runs from hide when the view was not already GONE; it defaults to a no-op.
     */
    public Function0 onClosed;

    /**
     * navBottom and ime share units with the panel height, and updateLayout lifts the panel only
     * by the amount that ime exceeds navBottom.
     */
    public float navBottom;
    public float ime;

    public LinearLayout content;
    public ValueAnimator animator;
    /**
     * Extra downward drag offset, added to translationY and used to fade the scrim; hide resets it
     * to 0.
     */
    public float dragOffset = 0.0f;
    public boolean formSheet;
    public final View scrim;
    /**
     * dismiss clears this flag before doing anything else, so further dismiss calls do nothing
     * until it is set again.
     */
    public boolean presented;


    /**
     * The view starts GONE. The scrim is opaque black at alpha 0 and fills the view. The panel
     * matches the width, wraps its content height and sits at bottom gravity. The scrim is hidden
     * from accessibility. Any panel layout change re-runs updateLayout, so translation follows the
     * new panel height.
     */
    public BottomSheetLayout(Activity context, Function1 onProgress) {
        super(context);
        this.onProgress = onProgress;
        View view = new View(context);
        view.setBackgroundColor(-16777216);
        view.setAlpha(0.0f);
        this.scrim = view;
        this.panel = new SwipeDismissFrameLayout(context, this);
        this.springAnimator = new Spring(0.8d, 0.3d);
        this.swipeTracker = new AnimationRunner(this, new SheetFrame(this));
        this.onDismissGesture = () -> Unit.INSTANCE;
        this.onClosed = () -> Unit.INSTANCE;
        setVisibility(8);
        addView(this.scrim, new FrameLayout.LayoutParams(-1, -1));
        addView(this.panel, new FrameLayout.LayoutParams(-1, -2, 80));
        // A scrim tap dismisses first and then notifies onDismissGesture.
        this.scrim.setOnClickListener(v -> {
            dismiss();
            this.onDismissGesture.invoke();
        });
        this.scrim.setImportantForAccessibility(2);
        this.panel.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateLayout());
    }

    /**
     * Cancels any running animator so that only one drives progress, then animates from the
     * spring's current position to 1 or 0. When the system animator duration scale is 0, the
     * duration is 120 ms. Otherwise presenting takes 260 ms on an ease-out curve and dismissing
     * takes 210 ms on an ease-in curve. Each frame goes to SheetAnimatorListener.
     */
    public final void animate(boolean toPresented) {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        Context context = getContext();
        boolean reduce = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f;
        ValueAnimator animator2 = ValueAnimator.ofFloat(new float[]{(float) this.springAnimator.state.position, toPresented ? 1.0f : 0.0f});
        animator2.setDuration(reduce ? 120 : toPresented ? 260 : 210);
        animator2.setInterpolator(toPresented ? new PathInterpolator(0.22f, 1.0f, 0.36f, 1.0f) : new PathInterpolator(0.4f, 0.0f, 1.0f, 1.0f));
        animator2.addUpdateListener(new SheetAnimatorListener(this));
        animator2.start();
        this.animator = animator2;
    }



    public final void updateLayout() {
        SwipeDismissFrameLayout panel = this.panel;
        int measuredHeight = panel.getHeight();
        // Height is clamped to at least 1 so that dragOffset / panelH below never divides by zero
        // before the first layout.
        float panelH = (float) (measuredHeight < 1 ? 1 : measuredHeight);
        float progress = (float) this.springAnimator.state.position;
        // Only the keyboard height above the nav inset lifts the panel. For example, ime 300 with
        // navBottom 50 gives 250, and any ime up to navBottom gives 0.
        float inset = this.ime - this.navBottom;
        if (inset < 0.0f) {
            inset = 0.0f;
        }
        // In a bottom sheet, panelH 400, inset 250 and drag 0 give -250 at progress 1, which sits
        // the panel above the keyboard, and 400 at progress 0, just below the bottom edge. A form
        // sheet only offsets by LaunchViews.dp of 24 while presented and 16 otherwise, scaled by 1
        // - progress, and not at all when the animator duration scale is 0.
        float translationY = this.formSheet ? (1.0f - progress) * (Settings.Global.getFloat(getContext().getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f ? 0.0f : LaunchViews.dp(this, this.presented ? 24.0f : 16.0f)) : (((panelH + inset) * (1.0f - progress)) + this.dragOffset) - inset;
        panel.setTranslationY(translationY);

        float alpha = this.formSheet ? progress : 1.0f;
        panel.setAlpha(alpha);

        // The scrim fades with both progress and drag. A drag of 100 on a 400 panel at progress 1
        // gives 0.75, so the bottom-sheet scrim alpha becomes 0.375.
        float fraction = RangesKt.coerceIn((1.0f - RangesKt.coerceIn(this.dragOffset / panelH, 0.0f, 1.0f)) * progress, 0.0f, 1.0f);
        this.scrim.setAlpha((this.formSheet ? 0.28f : 0.5f) * fraction);
        this.onProgress.invoke(fraction);
    }

    /**
     * Hides the keyboard, then takes one of three exits. Form sheets run animate(false). With an
     * animator duration scale of 0, the whole view fades over 200 ms and then runs hide. Otherwise
     * the spring target becomes 0 and swipeTracker starts.
     */
    public final void dismiss() {
        if (this.presented) {
            this.presented = false;
            hideKeyboard();
            if (this.formSheet) {
                animate(false);
                return;
            }
            Context context = getContext();
            if (Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f) {
                animate().alpha(0.0f).setDuration(200).withEndAction(this::hide).start();
                return;
            }
            this.springAnimator.target = 0.0;
            this.swipeTracker.start();
        }
    }

    /**
     * The visibility check means repeated calls fire onClosed and report progress 0 only once,
     * until the view is shown again.
     */
    public final void hide() {
        if (getVisibility() != 8) {
            setVisibility(8);
            this.dragOffset = 0.0f;
            this.onProgress.invoke(0.0f);
            this.onClosed.invoke();
        }
    }

    /**
     * Returns the top inset from the root window insets, but never less than LaunchViews.dp(24).
     * When the view has no root insets, 0 stands in for the inset.
     */
    public final float getNavInset() {
        int safeTop;
        float minimum = LaunchViews.dp(this, 24.0f);
        WindowInsetsCompat holder = ViewCompat.getRootWindowInsets(this);
        Insets insets = holder != null ? holder.getInsets(519) : null;
        if (insets != null) {
            safeTop = insets.top;
        } else {
            safeTop = 0;
        }
        return Math.max(minimum, safeTop);
    }

    /**
     * Asks InputMethodManager to hide the keyboard for this window, then clears focus from
     * whichever descendant holds it.
     */
    public final void hideKeyboard() {
        Context context = getContext();
        Object systemService = context.getSystemService("input_method");
        InputMethodManager imm = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        View focus = findFocus();
        if (focus != null) {
            focus.clearFocus();
        }
    }



    public final View getContent() {
        return this.content;
    }

    public final boolean getFormSheet() {
        return this.formSheet;
    }

    public final float getIme() {
        return this.ime;
    }
    /**
     * Form sheets use ime in onMeasure and onLayout, so they need a new layout pass; bottom sheets
     * only need their translation recomputed.
     */
    public final void setIme(float value) {
        this.ime = value;
        if (this.formSheet) {
            requestLayout();
        } else {
            updateLayout();
        }
    }

    public final float getNavBottom() {
        return this.navBottom;
    }

    /**
     * Pads the panel's bottom by the nav inset, never less than LaunchViews.dp(24), rounded to
     * whole pixels.
     */
    public final void setNavBottom(float value) {
        this.navBottom = value;
        SwipeDismissFrameLayout panel = this.panel;
        int bottom = MathKt.roundToInt(Math.max(LaunchViews.dp(this, 24.0f), value));
        panel.setPadding(0, 0, 0, bottom);
    }

    public final Function0 getOnClosed() {
        return this.onClosed;
    }

    public final void setOnClosed(Function0 value) {
        this.onClosed = value;
    }

    public final Function0 getOnDismissGesture() {
        return this.onDismissGesture;
    }

    public final void setOnDismissGesture(Function0 value) {
        this.onDismissGesture = value;
    }

    public final SwipeDismissFrameLayout getPanel() {
        return this.panel;
    }

    public final boolean getPresented() {
        return this.presented;
    }

    /**
     * After normal FrameLayout placement, a form panel is re-placed. It is centered horizontally,
     * and vertically within the band between getNavInset at the top and the largest of navBottom,
     * ime and LaunchViews.dp(24) at the bottom. For example, height 1000, nav inset 40, bottom 60
     * and panel 500 give top 40 + (900 - 500) / 2 = 240. A panel taller than the band is pinned to
     * the band's top. updateLayout then reapplies translation in both modes.
     */
    @Override
    public final void onLayout(boolean p0, int p1, int p2, int p3, int p4) {
        super.onLayout(p0, p1, p2, p3, p4);
        if (this.formSheet) {
            float navI = getNavInset();
            float bottomPad = Math.max(LaunchViews.dp(this, 24.0f), Math.max(this.navBottom, this.ime));
            float maxH = (getHeight() - navI) - bottomPad;
            int leftPad2 = (getWidth() - this.panel.getMeasuredWidth()) / 2;
            int top = MathKt.roundToInt((Math.max(0.0f, maxH - ((float) this.panel.getMeasuredHeight())) / 2.0f) + navI);
            this.panel.layout(leftPad2, top, this.panel.getMeasuredWidth() + leftPad2, this.panel.getMeasuredHeight() + top);
        }
        updateLayout();
    }

    /**
     * Form mode needs both a measured width of at least LaunchViews.dp(600) and AuthView content.
     * A mode switch cancels the animator and snaps the spring to 1 or 0 to match presented. If the
     * sheet is no longer presented but still visible, the switch also posts hide, which keeps hide
     * and onClosed out of the measure pass.
     */
    @Override
    public final void onMeasure(int p0, int p1) {
        boolean isForm = View.MeasureSpec.getSize(p0) >= LaunchViews.dp(this, 600.0f) && (this.content instanceof AuthView);
        if (this.formSheet != isForm) {
            ValueAnimator valueAnimator = this.animator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            double target = this.presented ? 1.0d : 0.0d;
            Spring.snapTo(this.springAnimator, target);
            if (!this.presented && getVisibility() == 0) {
                post(this::hide);
            }
            this.formSheet = isForm;
            this.panel.setForm(isForm);
        }
        LinearLayout linearLayout = this.content;
        AuthView content2 = linearLayout instanceof AuthView ? (AuthView) linearLayout : null;
        if (content2 != null) {
            content2.setForm(isForm);
        }
        // The form width is the smaller of LaunchViews.dp(560) and the available width minus
        // LaunchViews.dp(48).
        int maxPanelW = Math.min(MathKt.roundToInt(LaunchViews.dp(this, 560.0f)), View.MeasureSpec.getSize(p0) - MathKt.roundToInt(LaunchViews.dp(this, 48.0f)));
        ViewGroup.LayoutParams layoutParams = this.panel.getLayoutParams();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutParams;
        // The width is set before super.onMeasure so that FrameLayout measures the panel with it;
        // bottom sheets match the parent's width.
        lp.width = isForm ? maxPanelW : -1;
        super.onMeasure(p0, p1);
        // A form panel is measured again, exactly maxPanelW wide and at most as tall as the same
        // band onLayout uses, with that height clamped at 0.
        if (isForm) {
            float navI = getNavInset();
            float bottomPad = Math.max(LaunchViews.dp(this, 24.0f), Math.max(this.navBottom, this.ime));
            int panelW = View.MeasureSpec.makeMeasureSpec(maxPanelW, 1073741824);
            float availC = (getMeasuredHeight() - navI) - bottomPad;
            int panelH = View.MeasureSpec.makeMeasureSpec(MathKt.roundToInt(availC < 0.0f ? 0.0f : availC), Integer.MIN_VALUE);
            this.panel.measure(panelW, panelH);
        }
    }


}
