package unnamed;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatPropertyCompat;

// The properties a feed card's press springs animate: its scale on both axes, and its alpha.
public final class AnimProps {
    public static final FloatPropertyCompat<View> SCALE = new FloatPropertyCompat<View>("scale") {
        @Override
        public float getValue(View view) {
            return view.getScaleX();
        }

        @Override
        public void setValue(View view, float value) {
            view.setScaleX(value);
            view.setScaleY(value);
        }
    };
    public static final DynamicAnimation.ViewProperty ALPHA = DynamicAnimation.ALPHA;

    private AnimProps() {
    }
}
