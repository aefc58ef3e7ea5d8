/*
 * Keeps a view visually still while window insets animate, then eases it into its new place.
 * onPrepare records the view's screen Y before the layout change, and onStart measures it again
 * afterwards and offsets the view by the difference. onProgress shrinks that offset as the IME
 * animation advances, and onEnd clears it, so onPrepare must run before onStart.
 */
package unnamed;

import android.view.View;

import java.util.List;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.animation.AnimationUtils;

public final class InsetsTranslateCallback extends WindowInsetsAnimationCompat.Callback {
    public final View view;
    public int startY;
    public int currentTranslation;
    public final int[] locationOnScreen = new int[2];

    public InsetsTranslateCallback(View view) {
        // Dispatch mode 0 (DISPATCH_MODE_STOP) keeps the animation from being passed on to this
        // view's children.
        super(0);
        this.view = view;
    }

    @Override
    public final void onPrepare(WindowInsetsAnimationCompat animation) {
        View target = this.view;
        int[] locationOnScreen = this.locationOnScreen;
        target.getLocationOnScreen(locationOnScreen);
        this.startY = locationOnScreen[1];
    }

    @Override
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
        View target = this.view;
        int[] location = this.locationOnScreen;
        target.getLocationOnScreen(location);
        int endY = location[1];
        // If the view sat at Y 1200 before the keyboard opened and at 900 after, a translation of
        // 300 puts it back at 1200 on screen.
        this.currentTranslation = this.startY - endY;
        target.setTranslationY(this.currentTranslation);
        return bounds;
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List runningAnimations) {
        // Only the IME animation (type mask 8) moves the view back towards its laid-out position.
        for (WindowInsetsAnimationCompat next : (List<WindowInsetsAnimationCompat>) runningAnimations) {
            if ((next.getTypeMask() & 8) != 0) {
                View target = this.view;
                // The offset goes from its full value at fraction 0 down to 0 at fraction 1; with
                // 300 and fraction 0.5 it is 150.
                float lerp = AnimationUtils.lerp(this.currentTranslation, 0, next.getInterpolatedFraction());
                target.setTranslationY(lerp);
                return insets;
            }
        }
        return insets;
    }

    @Override
    public final void onEnd(WindowInsetsAnimationCompat animation) {
        this.view.setTranslationY(0.0f);
    }
}
