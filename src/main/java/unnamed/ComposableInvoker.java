/*
 * Captures the arguments of one of two composable calls so the composition runtime can re-invoke
 * it later with a new composer. Kind 0 replays ContentItem with a style, value supplier and flag;
 * kind 1 replays ToggleField with a flag, option and style.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {

    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final int changed;

    public ComposableInvoker(ContentStyle contentStyle, ValueSupplier valueSupplier, boolean z, int i) {
        this.kind = 0;
        this.first = contentStyle;
        this.second = valueSupplier;
        this.flag = z;
        this.changed = i;
    }

    public ComposableInvoker(boolean z, ToggleOption toggleOption, ToggleStyle toggleStyle, int i) {
        this.kind = 1;
        this.flag = z;
        this.first = toggleOption;
        this.second = toggleStyle;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The low bit is ORed into the captured changed mask before it goes through
        // forceChangedFlags; the incoming integer argument is only cast, never used.
        int updatedFlags = ArrayUtils2.forceChangedFlags(this.changed | 1);
        switch (this.kind) {
            case 0:
                ContentComposables.ContentItem((ContentStyle) this.first, (ValueSupplier) this.second, this.flag, (ComposeRecomposer) obj, updatedFlags);
                return Unit.INSTANCE;
            default:
                TextFieldUtils.ToggleField(this.flag, (ToggleOption) this.first, (ToggleStyle) this.second, (ComposeRecomposer) obj, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
