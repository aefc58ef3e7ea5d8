package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

/**
 * Back callbacks, one per kind. Kind 2 is MainActivity's: it steps aside for one nested dispatch,
 * so back reaches React Native (ReactActivity's own callback) and, unhandled there,
 * invokeDefaultOnBackPressed.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object owner;

    public BackPressCallback(int kind, Object owner) {
        super(true);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 2: {
                ComponentActivity activity = (ComponentActivity) this.owner;
                setEnabled(false);
                activity.getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
                return;
            }
            default:
                throw new IllegalStateException("Unknown back callback kind " + this.kind);
        }
    }
}
