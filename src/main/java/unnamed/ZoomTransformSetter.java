package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Applies ZoomImageView's spring keys to the view: "x" and "y" translate it, "zoom" scales it and
 * is kept as minScale, the zoom that a cancelled animation rests at. Unknown keys are ignored.
 */
public final class ZoomTransformSetter implements Function2<String, Float, Unit> {
    public final ZoomImageView view;

    public ZoomTransformSetter(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public Unit invoke(String key, Float value) {
        float floatValue = value.floatValue();
        switch (key) {
            case "x":
                view.setTranslationX(floatValue);
                break;
            case "y":
                view.setTranslationY(floatValue);
                break;
            case "zoom":
                view.minScale = floatValue;
                view.setScaleX(floatValue);
                view.setScaleY(floatValue);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
