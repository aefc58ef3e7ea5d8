/*
 * Captures the arguments of one DateRangeUtils.content call so it can run later as a two-argument
 * function taking a ComposeRecomposer and an Integer. The constructor used sets kind. Kind 0
 * always calls content, with flags from ArrayUtils2.updateChangedFlags(1). Kind 1 first uses the
 * low bits of the integer to decide whether to call content with flags 0 or to skip the group.
 * Both kinds return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2 {
    public final int kind;
    public final AnimatedState scope;
    public final ContentState state;
    public final boolean enabled;
    public final boolean visible;
    public final boolean expanded;
    public final boolean compact;
    public final ContentStyle style;
    public final EdgeContent start;
    public final EdgeContent end;
    public final Analytics callback;

    public ContentLambda2(AnimatedState scope, ContentState state, boolean enabled, boolean visible, boolean expanded, boolean compact, ContentStyle style, EdgeContent start, EdgeContent end, Analytics callback, int changedFlags) {
        this.kind = 0;
        this.scope = scope;
        this.state = state;
        this.enabled = enabled;
        this.visible = visible;
        this.expanded = expanded;
        this.compact = compact;
        this.style = style;
        this.start = start;
        this.end = end;
        this.callback = callback;
    }

    /**
     * Selects kind 1. The ScopedAnimatedState argument is stored in the AnimatedState field, so it
     * must be a subtype of it.
     */
    public ContentLambda2(ScopedAnimatedState scope, ContentState state, boolean enabled, boolean visible, boolean expanded, boolean compact, ContentStyle style, EdgeContent start, EdgeContent end, Analytics callback) {
        this.kind = 1;
        this.scope = scope;
        this.state = state;
        this.enabled = enabled;
        this.visible = visible;
        this.expanded = expanded;
        this.compact = compact;
        this.style = style;
        this.start = start;
        this.end = end;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                ComposeRecomposer composeRecomposer = (ComposeRecomposer) p1;
                ((Integer) p2).getClass();
                // p2 is only null-checked by the cast and getClass above. Its value is ignored,
                // and the flags come from the constant 1.
                int flags = ArrayUtils2.updateChangedFlags(1);
                DateRangeUtils.content(scope, state, enabled, visible, expanded, compact, style, this.start, this.end, this.callback, composeRecomposer, flags);
                return Unit.INSTANCE;
            }
            default: {
                ComposeRecomposer composeRecomposer = (ComposeRecomposer) p1;
                int changed = ((Integer) p2).intValue();
                // Runs unless the low two bits equal 2. For example, changed 3 gives shouldExecute
                // true with changedBit 1, while changed 2 or 6 gives false with changedBit 0.
                boolean shouldExecute = (changed & 3) != 2;
                int changedBit = changed & 1;
                ComposeRecomposerImpl composer = (ComposeRecomposerImpl) composeRecomposer;
                // When shouldRun refuses, the group is skipped instead of calling content.
                if (composer.shouldRun(changedBit, shouldExecute)) {
                    DateRangeUtils.content(scope, state, enabled, visible, expanded, compact, style, this.start, this.end, this.callback, composer, 0);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
