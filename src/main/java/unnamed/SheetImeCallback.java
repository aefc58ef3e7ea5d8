package unnamed;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/** Follows the keyboard's animation for a bottom sheet (ImeAnimationState), frame by frame. */
public final class SheetImeCallback extends WindowInsetsAnimationCompat.Callback {
    public final ImeAnimationState state;

    public SheetImeCallback(ImeAnimationState state) {
        super(DISPATCH_MODE_STOP);
        this.state = state;
    }

    @Override
    public void onPrepare(WindowInsetsAnimationCompat animation) {
        if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
            this.state.animating = true;
        }
    }

    @Override
    public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> running) {
        this.state.lastInsets = insets;
        this.state.applyInsets(insets, false);
        return insets;
    }

    /** The last insets are applied again as settled, so JS hears where the keyboard ended. */
    @Override
    public void onEnd(WindowInsetsAnimationCompat animation) {
        if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
            this.state.animating = false;
            WindowInsetsCompat insets = this.state.lastInsets;
            if (insets != null) {
                this.state.applyInsets(insets, true);
            }
            this.state.finishAnimation();
        }
    }
}
