package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Mode 0 clamps the input to min..max and then maps it out. Any other mode maps it back and clamps
 * the result.
 */
public final class RangeMapper extends BlockBase implements Function1 {
    public final int mode;
    public final RangeScale scale;

    @Override
    public final Object invoke(Object obj) {
        double d;
        int i = this.mode;
        RangeScale rangeScale = this.scale;
        switch (i) {
            case 0:
                d = ((Number) obj).doubleValue();
                return Double.valueOf(rangeScale.toOutput.apply(MathUtils.clamp(d, rangeScale.min, rangeScale.max)));
            default:
                d = ((Number) obj).doubleValue();
                // For example, with min 0 and max 1, a mapped value of 1.4 returns 1.0.
                return Double.valueOf(MathUtils.clamp(rangeScale.fromOutput.apply(d), rangeScale.min, rangeScale.max));
        }
    }

    public RangeMapper(RangeScale rangeScale, int mode) {
        super(1);
        this.mode = mode;
        this.scale = rangeScale;
    }
}
