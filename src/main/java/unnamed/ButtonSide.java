package unnamed;

/**
 * Which of the deck's action buttons: LEFT is dislike, RIGHT is like.
 */
public enum ButtonSide {
    LEFT,
    RIGHT;
}
