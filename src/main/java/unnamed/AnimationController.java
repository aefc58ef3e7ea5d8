/*
 * Declares the playback contract a subclass implements: starting with an interpolator, a
 * cancellation signal and a ready callback, plus looping, repeat count, seeking, a running check
 * and stop. The static factory builds a ControllerConfig and a ControllerHandle that refer to each
 * other, then lets the supplied factory produce the config's tag. If that fails, it records a
 * ControllerError on the handle's node through the shared ThreadRegistry.
 */
package unnamed;

import android.os.CancellationSignal;
import android.view.animation.LinearInterpolator;

public abstract class AnimationController {
    public abstract void startAnimation(
            LinearInterpolator interpolator,
            CancellationSignal cancel,
            ReadyCallback onReady
    );

    public abstract void setLooping(boolean loop);

    public abstract void setRepeatCount(int count);

    public abstract void seekTo(int millis);

    public abstract boolean isRunning();

    public abstract void stop();

    public void onFocusChanged(boolean focused) {}

    static public ControllerHandle createController(ControllerFactory factory) {
        ControllerConfig config = new ControllerConfig();
        config.state = new TidAcquireState();
        ControllerHandle handler = new ControllerHandle(config);
        config.handle = handler;
        // The factory's class is set as the tag first, so it stays the tag if create throws.
        config.tag = factory.getClass();
        try {
            config.tag = factory.create(config);
        } catch (Exception ex) {
            Object result = new ControllerError(ex);
            RegistryUpdater updater = ThreadRegistry.registry;
            ControllerNode node = handler.node;
            // The error is stored only if the node's value is still null, and the node is released
            // only when that swap succeeds.
            if (updater.compareAndSet(node, null, result)) {
                ThreadRegistry.release(node);
            }
        }
        return handler;
    }
}
