package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of a fly-off (kind 3): the deck moves on by one card and is idle again. Only the window
 * start moves; JS answers the swipe event with the next currentIndex, and refreshDeck then finds
 * the cards already in place.
 */
public final class FlyEndListener extends AnimatorListenerAdapter {
    public final CardDeckView deck;
    public final int kind;

    public FlyEndListener(CardDeckView deck, int kind) {
        this.deck = deck;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.deck.flyAnimator == animator) {
            this.deck.flyAnimator = null;
        }
        this.deck.deckStartIndex += 1;
        CardDeckView.markIdle(this.deck);
        this.deck.rebindCards();
    }
}
