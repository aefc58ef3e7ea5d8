package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The deck's handlers of a card's buttons, one per kind. Kinds 3 and 5 open the profile's detail
 * (the card's detail button); 2, 4 and 6 ask JS to toggle the sound (its mute button).
 */
public final class DeckCallback implements Function1<DeckProfile, Unit> {
    public final CardDeckView deck;
    public final int kind;

    public DeckCallback(CardDeckView deck, int kind) {
        this.deck = deck;
        this.kind = kind;
    }

    @Override
    public Unit invoke(DeckProfile profile) {
        switch (this.kind) {
            case 3:
            case 5:
                this.deck.emitOpenDetail(profile.id, "button");
                break;
            default:
                // JS owns the muted prop and sends it back changed.
                this.deck.emitProfileId("onToggleMute", profile.id);
                break;
        }
        return Unit.INSTANCE;
    }
}
