/*
 * Re-runs content rendering for a stored content model and callback when invoked with a composer.
 * It passes on the saved changed flags through updateChangedFlags and returns Unit, so it fits the
 * two-argument function shape.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer extends BlockBase implements Function2 {

    public final ContentModel content;
    public final ValueSupplier onRender;
    public final int changed;

    public ContentRenderer(ContentModel contentModel, ValueSupplier valueSupplier, int changed) {
        super(2);
        this.content = contentModel;
        this.onRender = valueSupplier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        ComposeRecomposer composeRecomposer = (ComposeRecomposer) composerArg;
        ((Number) flagsArg).intValue();
        // Bit 0 is set on the stored flags before they are passed on; for example, changed 6
        // becomes 7.
        int i = this.changed | 1;
        ComposeUiNode.renderContent(this.content, this.onRender, composeRecomposer, ArrayUtils2.updateChangedFlags(i));
        return Unit.INSTANCE;
    }
}
