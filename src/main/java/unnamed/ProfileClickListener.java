package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * A tap on one of a deck card's buttons hands the card's profile to the deck's handler: kind 0 is
 * the mute button, kind 1 the detail button.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final Function1 handler;
    public final DeckProfile profile;
    public final int kind;

    public ProfileClickListener(Function1 handler, DeckProfile profile, int kind) {
        this.handler = handler;
        this.profile = profile;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        this.handler.invoke(this.profile);
    }
}
