/*
 * Captured arguments for re-invoking Subchannel.render with a composer supplied later as a
 * two-argument function.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda implements Function2 {
    public final ContentStyle style;
    public final float size;
    public final long color;
    public final int changed;
    public final int defaults;

    public ComposableLambda(ContentStyle contentStyle, float size, long color, int changed, int defaults) {
        this.style = contentStyle;
        this.size = size;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeRecomposer composer = (ComposeRecomposer) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit of the stored changed flags before passing them through
        // updateChangedFlags.
        Subchannel.render(this.style, this.size, this.color, composer, ArrayUtils2.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
