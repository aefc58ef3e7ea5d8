/*
 * Advances the sheet's spring by each frame's elapsed seconds, lays the sheet out again and
 * returns whether the spring still animates. The first argument is read and discarded. When the
 * spring has stopped, the sheet is not presented and velocity is at most 0.001, it hides the
 * sheet.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * One frame of the bottom sheet's spring; the sheet hides once it has slid out.
 */
public final class SheetFrame implements Function2<Long, Double, Boolean> {
    public final BottomSheetLayout captured;

    public SheetFrame(BottomSheetLayout captured) {
        this.captured = captured;
    }

    @Override
    public final Boolean invoke(Long first, Double second) {
        final BottomSheetLayout this$0 = this.captured;
        ((Long) first).longValue();
        double deltaSeconds = (Double) second;
        Spring spring = this$0.springAnimator;
        boolean hasAnimations = spring.advance(deltaSeconds);
        this$0.updateLayout();
        if (!hasAnimations && !this$0.presented && (float) spring.state.velocity <= 0.001f) {
            this$0.hide();
            hasAnimations = false;
        }
        return hasAnimations;
    }
}
