package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;

/**
 * Handles pointer input by running a GestureBlock for the session listener and gesture state
 * inside the given pointer scope, through CoroutineScopes.runScoped.
 */
public final class PointerInputHandler implements PointerInputEventHandler {
    public final SessionListener listener;
    public final GestureState state;

    public PointerInputHandler(SessionListener listener, GestureState state) {
        this.listener = listener;
        this.state = state;
    }

    @Override
    public final Object invoke(PointerScope scope, CoroutineContinuation completion) {
        Object result = CoroutineScopes.runScoped(new GestureBlock(scope, listener, state, null, 6), completion);
        // The suspension marker is passed through so the caller suspends. Any other result is
        // turned into Unit.
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
