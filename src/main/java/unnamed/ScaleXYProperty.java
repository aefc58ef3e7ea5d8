/*
 * Lets one spring drive a view's uniform scale by reading scaleX and writing each value to both
 * axes.
 */
package unnamed;

import android.view.View;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

/**
 * A view's scale on both axes at once, for one spring.
 */
public final class ScaleXYProperty extends FloatPropertyCompat<View> {
    public static final ScaleXYProperty INSTANCE = new ScaleXYProperty();

    private ScaleXYProperty() {
        super("scaleXY");
    }

    @Override
    public float getValue(View view) {
        // Only scaleX is read, so a view with unequal axes springs from its X scale.
        return view.getScaleX();
    }

    @Override
    public void setValue(View view, float value) {
        view.setScaleX(value);
        view.setScaleY(value);
    }
}
