package unnamed;

/**
 * Posted by CardDeckView.prefetchCurrentCard once per profile id that reaches the front
 * (kind 28): tells JS the card was shown.
 */
public final class EndActionRunnable implements Runnable {
    public final int kind;
    public final CardDeckView deck;
    public final String profileId;

    public EndActionRunnable(int kind, CardDeckView deck, String profileId) {
        this.kind = kind;
        this.deck = deck;
        this.profileId = profileId;
    }

    @Override
    public void run() {
        this.deck.emitProfileId("onCardImpression", this.profileId);
    }
}
