/*
 * Two reaction values, LIKE and NOPE, with no fields or methods.
 */
package unnamed;

public enum ChatReaction {
    LIKE,
    NOPE;
}
