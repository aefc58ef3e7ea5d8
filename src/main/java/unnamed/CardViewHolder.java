package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import expo.modules.eternalchat.EternalChatPickerView;

/** The picker list's holder: one card, and the picker it reports to. */
public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final EternalChatPickerView pickerView;
    public final ProductCardView card;

    public CardViewHolder(EternalChatPickerView pickerView, ProductCardView card) {
        super(card);
        this.pickerView = pickerView;
        this.card = card;
    }

    /** Stops the card's image and entry animation; safe to call twice (detach, then recycle). */
    public void release() {
        card.imageLoader.releaseDrawable();
        if (card.animator != null) {
            card.animator.cancel();
            card.animator = null;
        }
    }
}
