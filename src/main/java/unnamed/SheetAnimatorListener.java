/*
 * On each animator frame, snaps the sheet's spring to the animated value and lays the sheet out
 * again. Once the sheet is no longer presented and the spring's position is near zero, it hides
 * the sheet.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Drives the bottom sheet's form-sheet animator; the sheet hides once it has faded out.
 */
public final class SheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetLayout sheet;

    public SheetAnimatorListener(BottomSheetLayout sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        BottomSheetLayout bottomSheetLayout = this.sheet;
        Spring spring = bottomSheetLayout.springAnimator;
        Object springValue = animator.getAnimatedValue();
        Spring.snapTo(spring, ((Float) springValue).floatValue());
        bottomSheetLayout.updateLayout();
        // The 0.001 tolerance counts a float that is nearly zero as fully faded.
        if (!bottomSheetLayout.presented && (float) spring.state.position <= 0.001f) {
            bottomSheetLayout.hide();
            return;
        }
        return;
    }
}
