package unnamed;

import android.view.View;

// A tap on a card's creator row: the feed gets "creator" with the row key, card id and revision.
public final class CreatorClickListener implements View.OnClickListener {
    public final PreviewCardView card;

    public CreatorClickListener(PreviewCardView card) {
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        FeedCard current = card.card;
        if (current != null) {
            card.listener.invoke("creator", card.rowKey, current.cardId, card.boundRevision);
        }
    }
}
