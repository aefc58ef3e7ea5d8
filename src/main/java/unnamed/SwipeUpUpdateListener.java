package unnamed;

import android.animation.ValueAnimator;

/**
 * Frames of the swipe-up snap in CardDeckView.onTouchEvent: the animated value runs from 1 to 0
 * and scales the card's offset and rotation at release down to the centre.
 */
public final class SwipeUpUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SwipeCardView card;
    public final float startTranslationX;
    public final float startTranslationY;
    public final float startRotation;
    public final CardDeckView deck;

    public SwipeUpUpdateListener(SwipeCardView card, float startTranslationX, float startTranslationY, float startRotation,
            CardDeckView deck) {
        this.card = card;
        this.startTranslationX = startTranslationX;
        this.startTranslationY = startTranslationY;
        this.startRotation = startRotation;
        this.deck = deck;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float left = (Float) animator.getAnimatedValue();
        float tx = this.startTranslationX * left;
        this.card.setTranslationX(tx);
        this.card.setTranslationY(this.startTranslationY * left);
        this.card.setRotation(this.startRotation * left);
        float progress = this.deck.swipeProgress(tx);
        this.card.updateBadgeAlpha(progress, tx);
        this.deck.applyStackProgress(progress);
    }
}
