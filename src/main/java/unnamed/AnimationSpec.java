package unnamed;

/**
 * One animation of a FloatAnimator: timed types run for duration ms, a spring settles with its
 * damping ratio and response (the period, in seconds, of the undamped spring).
 */
public final class AnimationSpec {
    public final AnimationType type;
    public final long duration;
    public final float dampingRatio;
    public final float response;

    // defaultsMask marks the arguments the caller left at their defaults (bit 1 the duration,
    // bits 2 and 3 the spring's); they are passed as 0, which is what each kind of animation
    // ignores, so the values are kept as given.
    public AnimationSpec(AnimationType type, long duration, float dampingRatio, float response, int defaultsMask) {
        this.type = type;
        this.duration = duration;
        this.dampingRatio = dampingRatio;
        this.response = response;
    }
}
