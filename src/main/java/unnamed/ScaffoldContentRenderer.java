/*
 * Composable three-argument lambda that renders scaffold content for one layout target inside
 * SplitLayout. On each call it reads the current mode state to work out whether this target is
 * active and which flags to pass down. It then hands a content lambda, capturing those flags and
 * all eight constructor values, to SplitLayout.render.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScaffoldContentRenderer
implements Analytics {
    public final StateHolder stateHolder;
    public final ScaffoldConfig config;
    public final ComposableSlot leadingContent;
    public final ComposableSlot trailingContent;
    public final boolean enabled;
    public final Callback callback;
    public final ComposableSlot headerContent;
    public final ComposableSlot footerContent;

    public ScaffoldContentRenderer(StateHolder stateHolder, ScaffoldConfig scaffoldConfig, ComposableSlot slot, ComposableSlot slot2, boolean bl, Callback callback, ComposableSlot slot3, ComposableSlot slot4) {
        this.stateHolder = stateHolder;
        this.config = scaffoldConfig;
        this.leadingContent = slot;
        this.trailingContent = slot2;
        this.enabled = bl;
        this.callback = callback;
        this.headerContent = slot3;
        this.footerContent = slot4;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        LayoutTarget target = (LayoutTarget)object;
        ComposeRecomposer composer = (ComposeRecomposer)object2;
        ((Integer)object3).getClass();
        // The state is read on every call, so each recomposition reflects the current mode.
        ModeState state = this.stateHolder.state;
        // Mode 1 makes the primary target active; any other mode makes the secondary target
        // active.
        LayoutTarget activeTarget = state.mode() == 1 ? SplitLayout.primaryTarget : SplitLayout.secondaryTarget;
        boolean isActiveTarget = target == activeTarget;
        boolean isFirstMode = state.mode() == 1;
        // True only when the state is active while in mode 0.
        boolean isActiveInitial = state.isActive() && state.mode() == 0;
        StyledModifier modifier = StyleUtils.withSize(Colors.DEFAULT, 256.0f);
        ComposerImpl composerImpl = (ComposerImpl)composer;
        // The first composition finds the EMPTY sentinel and stores a new IndexedFunction(4).
        // Later recompositions reuse the stored function instead of creating one each time.
        Object remembered = composerImpl.rememberedValue();
        if (remembered == ComposerSentinels.EMPTY) {
            remembered = new IndexedFunction(4);
            composerImpl.updateRememberedValue(remembered);
        }
        // The content lambda is wrapped under the fixed key -99063847 together with the composer,
        // and passed to SplitLayout.render with the semantics-wrapped modifier.
        SplitLayout.render(SemanticsModifiers.semantics(modifier, false, (Function1)remembered), 0.39453125f, ComposableLambdas.remember(-99063847, new ScaffoldContentLambda(this.config, target, isActiveInitial, this.stateHolder, isFirstMode, this.leadingContent, this.trailingContent, this.enabled, this.callback, isActiveTarget, this.headerContent, this.footerContent), composerImpl), composerImpl, 384);
        return Unit.INSTANCE;
    }
}
