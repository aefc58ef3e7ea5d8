/*
 * Composable that renders a text field from stored parameters. It reads the current text from
 * textState, optionally runs annotationBuilder over a new mutable text, and passes that text with
 * the colours, actions, callbacks and style to DateRangeUtils.textField. A restart group lets the
 * composer skip rendering when nothing changed and re-run it later with the same modifier and
 * flags.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Composable {
    public final CharEdit annotationBuilder;
    public final TextState textState;
    public final SelectionOption selectionOption;
    public final NodeCollector colors;
    public final Analytics keyboardActions;
    public final Function2 onValueChange;
    public final boolean singleLine;
    public final boolean enabled;
    public final VisualTransformation visualTransformation;
    public final InteractionSource interactionSource;
    public final TextStyle textStyle;
    public final DecorationModifier decorationModifier;
    public final Function2 onFocusChange;

    public TextFieldContent(CharEdit sBuilderAction, TextState textState, NodeCollector colors, SelectionOption selectionOption, Analytics keyboardActions, Function2 onValueChange, Function2 onFocusChange, boolean singleLine, boolean enabled, InteractionSource interactionSource, VisualTransformation visualTransformation, TextStyle textStyle, DecorationModifier decorationModifier) {
        this.annotationBuilder = sBuilderAction;
        this.textState = textState;
        this.colors = colors;
        this.selectionOption = selectionOption;
        this.keyboardActions = keyboardActions;
        this.onValueChange = onValueChange;
        this.onFocusChange = onFocusChange;
        this.singleLine = singleLine;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.visualTransformation = visualTransformation;
        this.textStyle = textStyle;
        this.decorationModifier = decorationModifier;
    }

    @Override
    public final void renderContent(DecorationModifier modifier, ComposeRecomposer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(794272399);
        // Bit 32 if the composer reports that this object changed, 16 if not, with the caller's
        // flags ORed in.
        int dirty = (composerImpl.changed(this) ? 32 : 16) | flags;

        // Flags 2 with an unchanged object give dirty 18, so the second argument is false and the
        // composer may skip. A changed object with flags 0 gives 32, and 32 & 19 = 0 ≠ 18, so the
        // field renders.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            CharEdit builder = this.annotationBuilder;
            TextState state = this.textState;
            CharSequence charSequence;
            // With no builder the stored text is used as it is; otherwise the builder edits a new
            // SnapshotMutableText built from the state's text, and that text is shown.
            if (builder == null) {
                charSequence = state.getText().text;
            } else {
                SnapshotMutableText mutableText = new SnapshotMutableText(state.getText(), null, null, null, 14);
                builder.applyTo(mutableText);
                charSequence = mutableText.text;
            }

            // Passes whether selectionOption equals the built-in default option.
            boolean isDefaultOption = StringUtils.areEqual(this.selectionOption, BuiltInsRegistry.defaultOption);
            DateRangeUtils.textField(charSequence, modifier, this.colors, this.keyboardActions, onValueChange, null, null, null, null, onFocusChange, isDefaultOption, singleLine, enabled, interactionSource, visualTransformation, textStyle, decorationModifier, composerImpl, 48, 0);
        } else {
            // When skipped, the previous output of this group is kept.
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope updateScope = composerImpl.endRestartGroup();
        if (updateScope != null) {
            // The restart block lets the composer call renderContent again with the same modifier
            // and flags when this scope is invalidated.
            updateScope.block = new ContentUpdate(this, modifier, flags, 25);
        }

    }
}
