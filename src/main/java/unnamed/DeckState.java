package unnamed;

/**
 * What the swipe deck is doing. CardDeckView names each state in onDeckStateChange by its ordinal,
 * so the order must stay.
 */
public enum DeckState {
    IDLE,
    DRAGGING,
    SNAPPING_BACK,
    FLYING_OFF;
}
