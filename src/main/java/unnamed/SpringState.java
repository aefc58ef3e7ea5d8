package unnamed;

/**
 * Position and velocity of a damped spring. advance() integrates towards a target with a damping
 * ratio and a response (the undamped period, in seconds), in steps of at most 1 ms so a long frame
 * gap gives the same result as many short ones.
 */
public final class SpringState {
    public double position;
    public double velocity;

    public SpringState(double position) {
        this.position = position;
    }

    public final void advance(double seconds, double target, double dampingRatio, double response) {
        double omega = 2.0 * Math.PI / response;
        double stiffness = omega * omega;
        double damping = 2.0 * dampingRatio * omega;
        double left = seconds;
        while (left > 0.0) {
            double dt = Math.min(left, 0.001);
            velocity += (-stiffness * (position - target) - damping * velocity) * dt;
            position += velocity * dt;
            left -= dt;
        }
    }

    // The splash logo's beat: a lively spring that overshoots its keyframe targets a little.
    public static void step(SpringState state, double seconds, double target) {
        state.advance(seconds, target, 0.7, 0.18);
    }
}
