package unnamed;

import android.animation.ValueAnimator;

/**
 * Frames of CardDeckView.flyOffCard: the front card travels to its target off screen and turns
 * towards the swipe side, its badge and button go from the start to the end progress, and the
 * stack behind moves up one slot.
 */
public final class FlyUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // Rotation in degrees the card turns towards by the end.
    private static final float END_ROTATION = 18.0f;

    public final CardDeckView deck;
    public final float startTranslationX;
    public final float targetTranslationX;
    public final float startTranslationY;
    public final float targetTranslationY;
    public final float startProgress;
    public final SwipeCardView card;
    public final float startRotation;
    public final float directionSign;
    public final SwipeDirection direction;
    public final float endProgress;

    public FlyUpdateListener(CardDeckView deck, float startTranslationX, float targetTranslationX, float startTranslationY,
            float targetTranslationY, float startProgress, SwipeCardView card, float startRotation, float directionSign,
            SwipeDirection direction, float endProgress) {
        this.deck = deck;
        this.startTranslationX = startTranslationX;
        this.targetTranslationX = targetTranslationX;
        this.startTranslationY = startTranslationY;
        this.targetTranslationY = targetTranslationY;
        this.startProgress = startProgress;
        this.card = card;
        this.startRotation = startRotation;
        this.directionSign = directionSign;
        this.direction = direction;
        this.endProgress = endProgress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float f = (Float) animator.getAnimatedValue();
        float tx = CardDeckView.lerp(this.startTranslationX, this.targetTranslationX, f);
        this.card.setTranslationX(tx);
        this.card.setTranslationY(CardDeckView.lerp(this.startTranslationY, this.targetTranslationY, f));
        this.card.setRotation(CardDeckView.lerp(this.startRotation, this.directionSign * END_ROTATION, f));
        float progress = CardDeckView.lerp(this.startProgress, this.endProgress, f);
        this.card.updateBadgeAlpha(progress, tx);
        this.deck.updateButtonDrag(this.direction, progress);
        this.deck.applyStackProgress(CardDeckView.lerp(this.startProgress, 1.0f, f));
    }
}
