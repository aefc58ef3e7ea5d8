package unnamed;

public interface SessionOpener extends NodeElement {
    /**
     * Opens using a scope, a target and a long parameter passed through unchanged.
     */
    OpenResult open(OpenScope cutMode, OpenTarget traitValue, long params);
}
