package unnamed;

/**
 * A spring towards target with a damping ratio and a response in seconds; AnimationRunner frames
 * advance it.
 */
public final class Spring {
    public final double dampingRatio;
    public final double response;
    public final SpringState state;
    public double target;

    public Spring(double dampingRatio, double response) {
        this.dampingRatio = dampingRatio;
        this.response = response;
        this.state = new SpringState(0.0);
    }

    /** Advances the spring; false once it rests at its target. */
    public final boolean advance(double seconds) {
        state.advance(seconds, target, dampingRatio, response);
        boolean moving = Math.abs(state.position - target) > 0.001 || Math.abs(state.velocity) > 0.001;
        if (!moving) {
            snapTo(this, target);
        }
        return moving;
    }

    // Ends any motion: the spring rests at value and aims there.
    public static void snapTo(Spring spring, double value) {
        spring.target = value;
        spring.state.position = value;
        spring.state.velocity = 0.0;
    }
}
