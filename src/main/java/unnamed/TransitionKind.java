package unnamed;

/** How the welcome screen comes in: a cold start's reveal, after a logout, or a return to it. */
public enum TransitionKind {
    COLD,
    LOGOUT,
    REVISIT
}
