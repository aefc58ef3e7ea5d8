/*
 * Three phases of an enter/exit transition, declared in order: before entering, visible, after
 * exiting.
 */
package unnamed;

public enum EnterExitPhase {
    PreEnter,
    Visible,
    PostExit
}
