package unnamed;

import android.view.View;

/**
 * Taps on the deck's action buttons: kind 0 is the dislike button, 1 the like button. They swipe
 * the front card like the JS commands do.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final CardDeckView deck;
    public final int kind;

    public ActionClickListener(CardDeckView deck, int kind) {
        this.deck = deck;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (this.kind == 0) {
            this.deck.flyOffCard(SwipeDirection.LEFT, DragSource.BUTTON, -1200f, -32f);
        } else {
            this.deck.flyOffCard(SwipeDirection.RIGHT, DragSource.BUTTON, 1200f, -32f);
        }
    }
}
