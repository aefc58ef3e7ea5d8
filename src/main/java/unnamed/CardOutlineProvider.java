package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a deck card to a rounded rectangle of the card's current corner radius.
 */
public final class CardOutlineProvider extends ViewOutlineProvider {
    public final SwipeCardView card;

    public CardOutlineProvider(SwipeCardView card) {
        this.card = card;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.card.cornerRadius);
    }
}
