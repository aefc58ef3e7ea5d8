package unnamed;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The keyboard as a bottom sheet sees it: its height and the offset that lifts the sheet above
 * it, followed frame by frame while the keyboard animates (SheetImeCallback) and at once when the
 * insets just change. A settled change is reported to JS.
 */
public final class ImeAnimationState {
    public final EternalBottomSheetController controller;
    public WindowInsetsCompat lastInsets;
    public boolean animating;
    public int offset;
    public int imeHeight;

    public ImeAnimationState(EternalBottomSheetController controller) {
        this.controller = controller;
    }

    public WindowInsetsCompat onApplyInsets(WindowInsetsCompat insets) {
        this.lastInsets = insets;
        // While the keyboard animates, its frames come through the animation callback.
        if (!this.animating) {
            applyInsets(insets, true);
        }
        return insets;
    }

    /** Settled insets also tell JS whether the keyboard is up. */
    public void applyInsets(WindowInsetsCompat insets, boolean settled) {
        this.imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        // The navigation bar lies under the keyboard, so only the part above it lifts the sheet.
        int navigation = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        this.offset = Math.max(0, this.imeHeight - navigation);
        if (settled) {
            this.controller.keyboardShown = this.imeHeight > 0;
            this.controller.hostView.reportKeyboardVisibility(this.imeHeight > 0);
        }
        this.controller.applyTransforms();
    }

    public void finishAnimation() {
        this.controller.applyTransforms();
    }

    /** Applies the container's current insets, as the keyboard policy or the sheet may have changed. */
    public void update() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this.controller.container);
        if (insets != null) {
            applyInsets(insets, !this.animating);
        }
    }
}
