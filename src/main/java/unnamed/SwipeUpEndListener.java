package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the swipe-up snap: the deck is idle again and JS is asked to open the profile's detail.
 * A snap cancelled by a new touch does neither, as that touch already drags the card.
 */
public final class SwipeUpEndListener extends AnimatorListenerAdapter {
    public final CardDeckView deck;
    public final String profileId;
    public boolean canceled;

    public SwipeUpEndListener(CardDeckView deck, String profileId) {
        this.deck = deck;
        this.profileId = profileId;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.deck.snapAnimator == animator) {
            this.deck.snapAnimator = null;
        }
        if (this.canceled) {
            return;
        }
        CardDeckView.markIdle(this.deck);
        this.deck.resetButtonAlpha();
        this.deck.emitOpenDetail(this.profileId, "swipeUp");
    }
}
