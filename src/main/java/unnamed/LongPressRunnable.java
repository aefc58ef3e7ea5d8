package unnamed;

import android.view.HapticFeedbackConstants;

// A press held 420 ms on a plain card: the press ends without a click and the feed gets
// "long_press" with the row key, card id and revision.
public final class LongPressRunnable implements Runnable {
    public final PreviewCardView card;

    public LongPressRunnable(PreviewCardView card) {
        this.card = card;
    }

    @Override
    public void run() {
        PreviewCardView card = this.card;
        card.pendingLongPress = null;
        FeedCard current = card.card;
        if (!card.pressed || current == null) {
            return;
        }
        card.gestureCancelled = true;
        card.animatePress(false, true);
        card.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        card.listener.invoke("long_press", card.rowKey, current.cardId, card.boundRevision);
    }
}
