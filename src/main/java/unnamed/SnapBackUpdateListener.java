package unnamed;

import android.animation.ValueAnimator;

/**
 * Frames of CardDeckView.animateSnapBack: the front card returns to the centre on a critically
 * damped spring that starts with the release speed, and badges, buttons and the stack behind
 * follow its offset.
 */
public final class SnapBackUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // Spring stiffness as an angular frequency (1/s): settled to well under 1% by 520 ms.
    private static final float OMEGA = 12.0f;

    public final CardDeckView deck;
    // Share of the offset per second, signed like the offset.
    public final float initialVelocity;
    public final float startTranslationX;
    public final float startTranslationY;
    public final SwipeCardView card;
    public final float startRotation;
    public final boolean animating;
    public final SwipeDirection direction;

    public SnapBackUpdateListener(CardDeckView deck, float initialVelocity, float startTranslationX, float startTranslationY,
            SwipeCardView card, float startRotation, boolean animating, SwipeDirection direction) {
        this.deck = deck;
        this.initialVelocity = initialVelocity;
        this.startTranslationX = startTranslationX;
        this.startTranslationY = startTranslationY;
        this.card = card;
        this.startRotation = startRotation;
        this.animating = animating;
        this.direction = direction;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        float t = fraction * 0.52f;
        // Share of the start offset still left; the last frame lands exactly in the centre.
        float left = fraction >= 1.0f ? 0.0f : (1.0f + (OMEGA + this.initialVelocity) * t) * (float) Math.exp(-OMEGA * t);
        float tx = this.startTranslationX * left;
        this.card.setTranslationX(tx);
        this.card.setTranslationY(this.startTranslationY * left);
        this.card.setRotation(this.startRotation * left);
        float progress = this.animating ? this.deck.swipeProgress(tx) : 0.0f;
        this.card.updateBadgeAlpha(progress, tx);
        this.deck.updateButtonDrag(this.direction, progress);
        this.deck.applyStackProgress(progress);
    }
}
