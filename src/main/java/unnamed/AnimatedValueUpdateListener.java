/*
 * Relays each value update from an animated node to one of two static handlers, chosen by the kind
 * fixed at construction. Each handler receives the stored module and node tag along with the value
 * and offset.
 */
package unnamed;

import com.facebook.react.animated.AnimatedNodeValueListener;
import com.facebook.react.animated.NativeAnimatedModule;
import com.facebook.react.animated.NativeAnimatedModule$queueAndExecuteBatchedOperations$1;

public final class AnimatedValueUpdateListener implements AnimatedNodeValueListener {
    public final int kind;
    public final int animatedNodeTag;
    public final NativeAnimatedModule module;

    public AnimatedValueUpdateListener(NativeAnimatedModule nativeAnimatedModule, int tag, int kind) {
        this.kind = kind;
        module = nativeAnimatedModule;
        animatedNodeTag = tag;
    }

    @Override
    public final void onValueUpdate(double value, double offset) {
        // Kind 0 goes to NativeAnimatedModule.b. Every other kind value, not just 1, takes the
        // batched-operations path.
        switch (kind) {
            case 0:
                NativeAnimatedModule.b(module, animatedNodeTag, value, offset);
                return;
            default:
                NativeAnimatedModule$queueAndExecuteBatchedOperations$1.a(module, animatedNodeTag, value, offset);
                return;
        }
    }
}
