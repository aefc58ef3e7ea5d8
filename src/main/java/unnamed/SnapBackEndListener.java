package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of CardDeckView.animateSnapBack: the card rests in the centre, the pending action (a block
 * event such as onGuestLeftBlock) goes to JS with the profile id, and the deck is idle again.
 */
public final class SnapBackEndListener extends AnimatorListenerAdapter {
    public final CardDeckView deck;
    public final SwipeCardView card;
    public final String action;
    public final String profileId;
    public boolean canceled;

    public SnapBackEndListener(CardDeckView deck, SwipeCardView card, String action, String profileId) {
        this.deck = deck;
        this.card = card;
        this.action = action;
        this.profileId = profileId;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // getClass() throws on a null animator before canceled is set.
        animator.getClass();
        this.canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        SwipeCardView swipeCardView = this.card;
        animator.getClass();
        CardDeckView cardDeckView = this.deck;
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
        String eventName = this.action;
        // The event is emitted only when its name and the profile id are both non-null.
        if (eventName != null) {
            String profileId = this.profileId;
            if (profileId != null) {
                cardDeckView.emitProfileId(eventName, profileId);
            }
        }
        CardDeckView.markIdle(cardDeckView);
        cardDeckView.resetButtonAlpha();
    }
}
