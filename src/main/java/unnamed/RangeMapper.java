/*
 * A one-argument function over an Rgb colour space. Mode 0 clamps the input to component 0's min
 * and max and then applies the original OETF. Any other mode applies the original EOTF first and
 * then clamps the result. For example, with a range of 0 to 1, mode 0 turns an input of 1.5 into
 * OETF(1.0).
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.Rgb;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class RangeMapper extends Lambda implements Function1 {
    public final int mode;
    public final Rgb scale;

    @Override
    public final Object invoke(Object obj) {
        double d;
        int i = this.mode;
        Rgb rangeScale = this.scale;
        switch (i) {
            case 0:
                d = ((Number) obj).doubleValue();
                return Double.valueOf(rangeScale.getOetfOrig$ui_graphics_release().invoke(RangesKt.coerceIn(d, rangeScale.getMinValue(0), rangeScale.getMaxValue(0))));
            default:
                d = ((Number) obj).doubleValue();
                return Double.valueOf(RangesKt.coerceIn(rangeScale.getEotfOrig$ui_graphics_release().invoke(d), rangeScale.getMinValue(0), rangeScale.getMaxValue(0)));
        }
    }

    /**
     * super(1) sets the lambda's arity to one argument.
     */
    public RangeMapper(Rgb rangeScale, int mode) {
        super(1);
        this.mode = mode;
        this.scale = rangeScale;
    }
}
