/*
 * Renders a padded column of optional leading, title and trailing slots, followed by a box holding
 * the action content, as a composable function object invoked with a composer and a change mask.
 * Padding and the title style both follow the dark-theme state. Each optional slot opens its own
 * replaceable group, with one key when the slot is absent and another when it is present, so
 * switching between the two replaces that part of the composition instead of reusing it. The
 * column and box nodes are created on insertion or reused otherwise, then given their measure
 * policy, locals, composite key and modifier.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatHeaderContent implements Function2 {
    public final Function2 leadingContent;
    public final long leadingColor;
    public final Function2 titleContent;
    public final long titleColor;
    public final Function2 trailingContent;
    public final long trailingColor;
    public final long actionColor;
    public final ContentLambda actionContent;

    public ChatHeaderContent(Function2 leadingContent, Function2 titleContent, Function2 trailingContent,
                             long leadingColor, long titleColor, long trailingColor, long actionColor,
                             ContentLambda actionContent) {
        this.leadingContent = leadingContent;
        this.titleContent = titleContent;
        this.trailingContent = trailingContent;
        this.leadingColor = leadingColor;
        this.titleColor = titleColor;
        this.trailingColor = trailingColor;
        this.actionColor = actionColor;
        this.actionContent = actionContent;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        UiComposer composerApi = (UiComposer) $composer;
        int changed = (Integer) $changed;
        // notSkipping is false only when the low two bits equal 2; it and bit 0 go to shouldRun,
        // which chooses between emitting the body and skipping to the group end.
        boolean notSkipping = (changed & 3) != 2;
        int forceBit = changed & 1;
        UiComposerImpl composer = (UiComposerImpl) composerApi;

        if (composer.shouldRun(forceBit, notSkipping)) {
            StateHolder darkTheme = ThemeState.darkTheme;
            // Dark theme uses 20 and the light theme 24, and the same value feeds all four padding
            // edges.
            float pad = ((Boolean) darkTheme.getValue()) ? 20.0f : 24.0f;
            ContentPadding padding = new ContentPadding(pad, pad, pad, pad);
            ContentStyle columnModifier = PaddingModifiers.withPadding(ModifierRoot.EMPTY, padding);

            // Column holding the optional leading, title and trailing slots
            ColumnPolicy columnPolicy = LayoutFactory.columnPolicy(DescriptorResolver.columnArrangement,
                    Dimens.columnAlignment, composer, 0);
            // The composition id hash becomes the node's composite key, written below after the
            // measure policy and locals.
            int columnKeyHash = Long.hashCode(composer.compositionId);
            LocalsMap columnLocals = composer.currentLocals();
            ContentStyle materializedColumn = ModifierMaterializer.materialize(composer, columnModifier);
            ComposeSettings.shared.getClass();
            composer.startNode();
            NodeFactory nodeFactory = LayoutModifierHost.nodeFactory;
            // While the composer is inserting, a fresh node is built from the layout factory;
            // otherwise the existing node is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            NodeSetter setMeasurePolicy = ComposeSetters.setMeasurePolicy;
            ControlMediaParser.updateSlot(composer, columnPolicy, setMeasurePolicy);
            NodeSetter setLocals = ComposeSetters.setLocals;
            ControlMediaParser.updateSlot(composer, columnLocals, setLocals);
            Integer boxedKeyHash = columnKeyHash;
            NodeSetter setCompositeKey = ComposeSetters.setCompositeKey;
            ControlMediaParser.updateSlot(composer, boxedKeyHash, setCompositeKey);
            ControlMediaParser.finish(composer);
            NodeSetter setModifier = ComposeSetters.setModifier;
            ControlMediaParser.updateSlot(composer, materializedColumn, setModifier);

            Function2 leading = this.leadingContent;
            if (leading == null) {
                // An absent leading slot still opens and closes an empty group, so the group
                // sequence stays aligned with the present case, which is keyed one higher.
                composer.startReplaceableGroup(346092326);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(346092327);
                LocalKey contentColorKey = ContentLocals.contentColor;
                // The leading content runs with the leading color provided as the content color
                // for whatever it emits.
                BubbleColors.provide(LocalValues.provide(this.leadingColor, contentColorKey),
                        ComposeLambdas.composableLambda(-1128150638, new SlotLambda(leading, 0), composer),
                        composer, 56);
                composer.endGroup(false);
            }

            Function2 title = this.titleContent;
            if (title == null) {
                composer.startReplaceableGroup(346408309);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(346408310);
                TextAppearance titleStyle;
                // Dark theme derives the title style from the theme's headline style with 20sp
                // size and 26sp line height; the light theme reads the style at index 8.
                if ((Boolean) darkTheme.getValue()) {
                    composer.startReplaceableGroup(1812109189);
                    titleStyle = TextAppearance.copyWith(
                            ((ThemeHolder) composer.consume(ThemeLocals.current)).typography.headline, 0L,
                            TextUnits.sp(20), null, null, 0L, TextUnits.sp(26), null, 16646141);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceableGroup(1812321322);
                    titleStyle = KeyEncoder.styleAt(composer, 8);
                    composer.endGroup(false);
                }

                // The title lambda captures both the leading and the title content, and the title
                // color and style are provided around it.
                ContentLambda titleLambda = ComposeLambdas.composableLambda(71284337,
                        new ButtonLambda(0, leading, title), composer);
                ButtonUtils.provideContentStyle(this.titleColor, titleStyle, titleLambda, composer, 384);
                composer.endGroup(false);
            }

            Function2 trailing = this.trailingContent;
            if (trailing == null) {
                composer.startReplaceableGroup(347551589);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(347551590);
                // The trailing slot takes its style from index 1 and its color from trailingColor,
                // wrapped the same way as the title.
                TextAppearance trailingStyle = KeyEncoder.styleAt(composer, 1);
                ContentLambda trailingLambda = ComposeLambdas.composableLambda(705583346,
                        new SlotLambda(trailing, 1), composer);
                ButtonUtils.provideContentStyle(this.trailingColor, trailingStyle, trailingLambda, composer, 384);
                composer.endGroup(false);
            }

            // Box holding the action content
            ContentAlignment alignment = Dimens.actionAlignment;
            AlignmentModifier alignmentModifier = new AlignmentModifier(alignment);
            LayoutPolicy boxPolicy = Layouts.boxPolicy(Dimens.boxAlignment, false);
            int boxKeyHash = Long.hashCode(composer.compositionId);
            LocalsMap boxLocals = composer.currentLocals();
            ContentStyle materializedBox = ModifierMaterializer.materialize(composer, alignmentModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            ControlMediaParser.updateSlot(composer, boxPolicy, setMeasurePolicy);
            ControlMediaParser.updateSlot(composer, boxLocals, setLocals);
            // The box's composite key goes through ViewDimens.updateCompositeKey instead of the
            // direct slot update used for the column.
            ViewDimens.updateCompositeKey(boxKeyHash, composer, setCompositeKey, composer);
            ControlMediaParser.updateSlot(composer, materializedBox, setModifier);
            // The action content renders whenever the body runs, with style index 9 and
            // actionColor, unlike the three nullable slots.
            TextAppearance actionStyle = KeyEncoder.styleAt(composer, 9);
            ButtonUtils.provideContentStyle(this.actionColor, actionStyle, this.actionContent, composer, 0);
            // The first call closes the box node and the second closes the column node, matching
            // the two startNode calls.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            // When shouldRun declines, the composer jumps to the end of this group without
            // emitting the header.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
