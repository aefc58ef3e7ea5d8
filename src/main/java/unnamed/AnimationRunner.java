package unnamed;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * Runs a frame function on the view's animation frames: it gets the frame time (uptime ms) and
 * the seconds since the last frame, and returns whether it wants another frame.
 */
public final class AnimationRunner {
    public final View view;
    public final Function2<Long, Double, Boolean> frame;
    public boolean running;
    // Bumped on each start and stop, so a frame posted for an older run does nothing.
    public int generation;
    public long lastFrameTime;

    public AnimationRunner(View view, Function2<Long, Double, Boolean> frame) {
        this.view = view;
        this.frame = frame;
    }

    public final void start() {
        if (running) {
            return;
        }
        running = true;
        generation++;
        lastFrameTime = SystemClock.uptimeMillis();
        post(generation);
    }

    private void post(int runGeneration) {
        view.postOnAnimation(() -> {
            if (!running || runGeneration != generation) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            // A long pause (a backgrounded app) counts as one 1/30 s step, not a jump.
            double seconds = Math.min((now - lastFrameTime) / 1000.0, 1.0 / 30.0);
            lastFrameTime = now;
            if (frame.invoke(now, seconds)) {
                post(runGeneration);
            } else {
                running = false;
            }
        });
    }
}
