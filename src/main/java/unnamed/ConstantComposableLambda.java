/*
 * Composable callback that ignores its scope and change flags, opens and closes one empty group on
 * the composer, and returns the value given at construction.
 */
package unnamed;

public final class ConstantComposableLambda extends BlockBase implements Analytics {
    public final HeldValue value;

    @Override
    public final Object invoke(final Object scopeArg, final Object composerArg, final Object changedArg) {
        final ContentScope scope = (ContentScope)scopeArg;
        final ComposeRecomposer composer = (ComposeRecomposer)composerArg;
        ((Number)changedArg).intValue();
        final ComposerImpl impl = (ComposerImpl)composer;
        // The group is started and ended with nothing inside, so the composer records one fixed
        // empty group before the held value is returned.
        impl.startGroup(955869654);
        impl.endGroup(false);
        return this.value;
    }

    public ConstantComposableLambda(final HeldValue value) {
        super(3);
        this.value = value;
    }
}
