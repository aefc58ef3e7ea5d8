/*
 * Replays a call to ItemList with the captured state, style, callbacks and flag values, so the
 * composition runtime can run it again with a new composer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class blb implements Function2 {
    public final ItemListState state;
    public final ContentStyle modifier;
    public final ItemListCallbacks callbacks;
    public final int flags;
    public final int changedFlags;
    public final int defaultFlags;

    public blb(ItemListState itemListState, ContentStyle contentStyle, ItemListCallbacks itemListCallbacks, int i, int i2, int i3) {
        this.state = itemListState;
        this.modifier = contentStyle;
        this.callbacks = itemListCallbacks;
        this.flags = i;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeRecomposer composer = (ComposeRecomposer) obj;
        ((Integer) obj2).getClass();
        // The low bit is ORed into the captured changed mask before forceChangedFlags; the
        // incoming integer is only cast, and defaultFlags passes through untouched.
        int updatedFlags = ArrayUtils2.forceChangedFlags(this.changedFlags | 1);
        ItemListComposables.ItemList(this.state, this.modifier, this.callbacks, this.flags, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
