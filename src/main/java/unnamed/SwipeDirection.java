package unnamed;

/**
 * The side a deck card leaves to: LEFT is a pass, RIGHT a like.
 */
public enum SwipeDirection {
    LEFT,
    RIGHT;
}
