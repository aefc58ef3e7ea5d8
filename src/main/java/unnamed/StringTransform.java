package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * The transform of a joinToString (kind 7: SwipeCardView's subtitle parts), which joins each part
 * without the spaces around it.
 */
public final class StringTransform implements Function1<String, CharSequence> {
    public final int kind;

    public StringTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(String part) {
        return StringsKt.trim((CharSequence) part).toString();
    }
}
