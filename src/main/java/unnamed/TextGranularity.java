/*
 * Units in which text can be grouped, from none through words and sentences to single characters.
 */
package unnamed;

public enum TextGranularity {
    NONE,
    WORDS,
    SENTENCES,
    CHARACTERS
}
