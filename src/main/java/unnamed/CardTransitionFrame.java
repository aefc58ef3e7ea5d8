/*
 * Advances AuthOverlayView's spring by the Double time step and drives the card transition from
 * the spring's position. The card view follows the clamped progress, and whoView fades as the card
 * advances. With a forward target (above 0.5), the intro view is revealed once progress passes
 * 0.96, and the gender view is hidden and reset when the spring stops. With a backward target, the
 * stop only hides the card and restores whoView. The returned flag tells the caller whether to
 * keep sending frames.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

/**
 * One frame of the card transition between the gender choice and the agent intro
 * (AuthOverlayView); returns whether the spring still moves.
 */
public final class CardTransitionFrame implements Function2<Long, Double, Boolean> {
    public final AuthOverlayView target;

    public CardTransitionFrame(AuthOverlayView target) {
        this.target = target;
    }

    @Override
    public final Boolean invoke(Long arg1, Double arg2) {
        AuthOverlayView holder = this.target;
        AuthOverlayView authOverlayView = holder;
        ((Long) arg1).longValue();
        double doubleValue2 = ((Double) arg2).doubleValue();
        Spring spring2 = authOverlayView.springAnimator;
        boolean moving2 = spring2.advance(doubleValue2);
        // The 1.05 bound lets a spring overshoot show. For example, position 1.08 gives 1.05, and
        // whoView's alpha 1 - 1.05 = -0.05 is clamped to 0.
        float progress = RangesKt.coerceIn((float) spring2.state.position, 0.0f, 1.05f);
        CardTransition cardTransition = authOverlayView.cardView;
        cardTransition.setProgress(progress);
        View whoView = authOverlayView.whoView;
        if (whoView != null) {
            whoView.setAlpha(RangesKt.coerceIn(1.0f - progress, 0.0f, 1.0f));
        }
        if (spring2.target > 0.5d) {
            // lastInset acts as a once-only flag: setting it to 1 keeps later frames past 0.96
            // from restarting the fade and the sheet controller.
            if (progress > 0.96f && authOverlayView.lastInset < 1.0f) {
                authOverlayView.lastInset = 1.0f;
                AgentIntroView agentIntroView = authOverlayView.meetView;
                if (agentIntroView != null) {
                    agentIntroView.getPortrait().setAlpha(1.0f);
                    agentIntroView.animate().alpha(1.0f).setDuration(180L).start();
                    agentIntroView.sheetController.start();
                }
            }
            if (!moving2) {
                // 8 is View.GONE. In the branch below, 4 is View.INVISIBLE, which keeps whoView's
                // layout space.
                cardTransition.setVisibility(8);
                View whoView2 = authOverlayView.whoView;
                if (whoView2 != null) {
                    whoView2.setVisibility(4);
                }
                GenderSelectionView genderSelectionView = (GenderSelectionView) authOverlayView.whoView;
                if (genderSelectionView != null) {
                    genderSelectionView.resetButtons();
                }
            }
        } else if (!moving2) {
            cardTransition.setVisibility(8);
            View whoView3 = authOverlayView.whoView;
            if (whoView3 != null) {
                whoView3.setAlpha(1.0f);
            }
        }
        return moving2;
    }
}
