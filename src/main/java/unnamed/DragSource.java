package unnamed;

/**
 * What started a swipe. Only GESTURE swipes fly off while the deck is still dragging and skip the
 * button pulse.
 */
public enum DragSource {
    GESTURE,
    BUTTON,
    JS_COMMAND;
}
