package unnamed;

/** What the launch waits for: nothing, the session, onboarding, or a signed-in hold. */
public enum SplashState {
    NONE,
    WAIT,
    ONBOARDING,
    HOLD
}
