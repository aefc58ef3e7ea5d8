package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Serves two animator kinds; container, view, payload and extra change meaning with kind, and
 * canceled starts as the hide flag for kind 0.
 */
public final class FragmentAnimatorListener extends AnimatorListenerAdapter {
    // 0: animator of a fragment operation, 1: animator of a swiped card
    public final int kind;
    public final ViewGroup container;
    public final View view;
    public boolean canceled;
    public final Object payload;
    public final Object extra;

    public FragmentAnimatorListener(ViewGroup viewGroup, View view, boolean hideOperation, FragmentStateOperation operation, AnimatorTransitionEffect animationInfo) {
        super();
        this.kind = 0;
        this.container = viewGroup;
        this.view = view;
        // For kind 0 a cancel never sets this, so it only records whether the operation hides the
        // view.
        this.canceled = hideOperation;
        this.payload = operation;
        this.extra = animationInfo;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 1:
                // getClass() throws on a null animator before canceled is set.
                animator.getClass();
                this.canceled = true;
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;
        ViewGroup viewGroup = this.container;
        View view = this.view;
        switch (kind) {
            case 0:
                FragmentStateOperation operation = (FragmentStateOperation) payload;
                animator.getClass();
                // The view transition is ended before the final state is applied to the view.
                viewGroup.endViewTransition(view);
                if (this.canceled || operation.finalState == 3) {
                    int finalState = operation.finalState;
                    view.getClass();
                    HashUtil.applyState(finalState, view, viewGroup);
                }
                ((FragmentStateOperation) ((AnimatorTransitionEffect) extra).animationInfo.operation).completeEffect((AnimatorTransitionEffect) extra);
                if (FragmentLog.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Animator from operation " + operation + " has ended.");
                    return;
                }
                return;
            default:
                SwipeCardView swipeCardView = (SwipeCardView) view;
                animator.getClass();
                CardDeckView cardDeckView = (CardDeckView) viewGroup;
                // Cleared only if it is still this animator, so a newer snap animator started
                // meanwhile is kept.
                if (cardDeckView.snapAnimator == animator) {
                    cardDeckView.snapAnimator = null;
                }
                cardDeckView.pendingSwipeAction = null;
                // Android calls onAnimationEnd after onAnimationCancel as well, so a canceled
                // swipe skips the reset and the id emission.
                if (this.canceled) {
                    return;
                }
                swipeCardView.setTranslationX(0.0f);
                swipeCardView.setTranslationY(0.0f);
                swipeCardView.setRotation(0.0f);
                swipeCardView.updateBadgeAlpha(0.0f, 0.0f);
                cardDeckView.applyStackProgress(0.0f);
                String firstId = (String) payload;
                // The ids are emitted only when both are non-null.
                if (firstId != null) {
                    String secondId = (String) extra;
                    if (secondId != null) {
                        cardDeckView.emitProfileId(firstId, secondId);
                    }
                }
                CardDeckView.resetToIdle(cardDeckView);
                cardDeckView.resetButtonAlpha();
                return;
        }
    }

    public FragmentAnimatorListener(CardDeckView cardDeckView, SwipeCardView swipeCardView, String firstId, String secondId) {
        super();
        this.kind = 1;
        this.container = cardDeckView;
        this.view = swipeCardView;
        this.payload = firstId;
        this.extra = secondId;
    }
}
