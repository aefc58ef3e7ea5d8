/*
 * Names four sheet states: the resting DISMISSED and PRESENTED, and the DISMISSING and PRESENTING
 * transitions between them.
 */
package unnamed;

public enum SheetState {
    DISMISSED,
    DISMISSING,

    PRESENTED,
    PRESENTING,
}
