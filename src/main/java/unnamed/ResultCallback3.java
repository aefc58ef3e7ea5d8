package unnamed;

import androidx.core.splashscreen.SplashScreen;

/**
 * Conditions, one per kind. Kind 7 is MainActivity's splash condition: the platform's splash is
 * not held past the first frame.
 */
public final class ResultCallback3 implements SplashScreen.KeepOnScreenCondition {
    public final int kind;

    public ResultCallback3(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean shouldKeepOnScreen() {
        switch (this.kind) {
            case 7:
                return false;
            default:
                throw new IllegalStateException("Unknown condition kind " + this.kind);
        }
    }
}
