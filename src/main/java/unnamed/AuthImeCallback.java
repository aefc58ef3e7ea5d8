package unnamed;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * Follows the keyboard as it animates in and out under the onboarding overlay: during the
 * transition its height goes to the bottom sheet frame by frame, and the overlay's own insets
 * handling waits until it ends.
 */
public final class AuthImeCallback extends WindowInsetsAnimationCompat.Callback {
    public final AuthOverlayView target;

    public AuthImeCallback(AuthOverlayView target) {
        super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
        this.target = target;
    }

    @Override
    public final void onPrepare(WindowInsetsAnimationCompat animation) {
        if ((animation.getTypeMask() & 8) != 0) {
            target.imeSuppressed = true;
        }
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> running) {
        AuthOverlayView authOverlayView = this.target;
        // The IME bottom inset reaches the bottom sheet only while an IME transition has
        // suppression on.
        if (authOverlayView.imeSuppressed) {
            authOverlayView.bottomSheet.setIme(insets.getInsets(8).bottom);
        }
        return insets;
    }

    @Override
    public final void onEnd(WindowInsetsAnimationCompat animation) {
        if ((animation.getTypeMask() & 8) != 0) {
            AuthOverlayView authOverlayView = this.target;
            // Suppression ends before the current root insets are read again and applied.
            // When they are null, nothing is applied.
            authOverlayView.imeSuppressed = false;
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(authOverlayView);
            if (insets != null) {
                authOverlayView.onInsetsChanged(insets);
            }
        }
    }
}
