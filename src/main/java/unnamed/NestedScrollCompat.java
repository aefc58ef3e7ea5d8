/*
 * Chooses the scroll feedback implementation by SDK level: on API 35 and above it is bound to the
 * given NestedScrollView, otherwise a CompatStub that does not receive the view.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollCompat {
    public final ScrollFeedbackImpl impl;

    public NestedScrollCompat(NestedScrollView nestedScrollView) {
        if (Build.VERSION.SDK_INT >= 35) {
            this.impl = new ScrollFeedbackApi35(nestedScrollView);
        } else {
            this.impl = new CompatStub(28);
        }
    }
}
