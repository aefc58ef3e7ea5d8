/*
 * Stores the arguments of a text field content call so that invoke(composer, changed) can run it
 * again with the same values. Variants 0 and 2 come from the first constructor and call
 * BasicTextFieldContent.content or NumberUtils.textFieldContent. Variant 1 comes from the second
 * constructor and calls TextFieldHelper.datePickerContent. The fields are shared slots, so in
 * variant 1 their names do not describe their contents, and each branch casts them back to the
 * types its constructor stored. The second invoke argument is only null-checked.
 */
package unnamed;

import expo.modules.ui.textfield.BasicTextFieldProps;
import expo.modules.ui.textfield.TextFieldProps;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContentLambda implements Function2 {
    /**
     * 0 and 1 select their own branches, and every other value falls to the default branch, which
     * calls NumberUtils.textFieldContent.
     */
    public final int variant;
    public final Object scope;
    public final Object fieldProps;
    public final Object colors;
    public final Object typography;
    public final Object shapeA;
    public final Object shapeB;
    public final Object shapeC;
    public final Function1 leadingLambda;
    public final Function1 trailingLambda;
    public final Object labelLambda;
    public final Object supportingLambda;
    /**
     * Changed-flag bits forwarded to the content call after bit 0 is set.
     */
    public final int changedFlags;

    /**
     * The variant comes from the last argument, so this constructor serves both 0 and 2. The three
     * ColorSets after the typography are stored in the shape slots.
     */
    public TextFieldContentLambda(LayoutScope layoutScope, Object obj, ColorSet colorSet, TypographySet typographySet, ColorSet colorSet2, ColorSet colorSet3, ColorSet colorSet4, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int i, int i2) {
        this.variant = i2;
        this.scope = layoutScope;
        this.fieldProps = obj;
        this.colors = colorSet;
        this.typography = typographySet;
        this.shapeA = colorSet2;
        this.shapeB = colorSet3;
        this.shapeC = colorSet4;
        this.leadingLambda = function1;
        this.trailingLambda = function12;
        this.labelLambda = function13;
        this.supportingLambda = function14;
        this.changedFlags = i;
    }

    /**
     * Fixes the variant at 1 and fills the shared slots in a different order: typography holds the
     * DatePickerCallback, and the label and supporting slots hold a ValueSupplier and a
     * SupportingHolder.
     */
    public TextFieldContentLambda(TextFieldState2 textFieldState2, Long l, Function1 function1, Function1 function12, ColorScheme colorScheme, StateRecord stateRecord, ShapeHolder shapeHolder, InteractionSource interactionSource, DatePickerCallback datePickerCallback, ValueSupplier valueSupplier, SupportingHolder supportingHolder, int i) {
        this.variant = 1;
        this.scope = textFieldState2;
        this.fieldProps = l;
        this.leadingLambda = function1;
        this.trailingLambda = function12;
        this.colors = colorScheme;
        this.shapeA = stateRecord;
        this.shapeB = shapeHolder;
        this.shapeC = interactionSource;
        this.typography = datePickerCallback;
        this.labelLambda = valueSupplier;
        this.supportingLambda = supportingHolder;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ComposeRecomposer composeRecomposer = (ComposeRecomposer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is forced on before updateChangedFlags transforms the stored flags, and
                // the result is passed as the last argument of the content call.
                int g0 = ArrayUtils2.updateChangedFlags(this.changedFlags | 1);
                Function1 function1 = this.trailingLambda;
                BasicTextFieldContent.content((LayoutScope) this.scope, (BasicTextFieldProps) this.fieldProps, (ColorSet) this.colors, (TypographySet) this.typography, (ColorSet) this.shapeA, (ColorSet) this.shapeB, (ColorSet) this.shapeC, this.leadingLambda, function1, (Function1) this.labelLambda, (Function1) this.supportingLambda, composeRecomposer, g0);
                return Unit.INSTANCE;
            case 1:
                ComposeRecomposer composeRecomposer2 = (ComposeRecomposer) obj;
                ((Integer) obj2).getClass();
                int g02 = ArrayUtils2.updateChangedFlags(this.changedFlags | 1);
                Function1 function12 = this.trailingLambda;
                // The slots are unpacked in the order the second constructor filled them, not by
                // field name.
                TextFieldHelper.datePickerContent((TextFieldState2) this.scope, (Long) this.fieldProps, this.leadingLambda, function12, (ColorScheme) this.colors, (StateRecord) this.shapeA, (ShapeHolder) this.shapeB, (InteractionSource) this.shapeC, (DatePickerCallback) this.typography, (ValueSupplier) this.labelLambda, (SupportingHolder) this.supportingLambda, composeRecomposer2, g02);
                return Unit.INSTANCE;
            default:
                ComposeRecomposer composeRecomposer3 = (ComposeRecomposer) obj;
                ((Integer) obj2).getClass();
                int g03 = ArrayUtils2.updateChangedFlags(this.changedFlags | 1);
                Function1 function13 = this.trailingLambda;
                // The argument order matches variant 0, with TextFieldProps in place of
                // BasicTextFieldProps.
                NumberUtils.textFieldContent((LayoutScope) this.scope, (TextFieldProps) this.fieldProps, (ColorSet) this.colors, (TypographySet) this.typography, (ColorSet) this.shapeA, (ColorSet) this.shapeB, (ColorSet) this.shapeC, this.leadingLambda, function13, (Function1) this.labelLambda, (Function1) this.supportingLambda, composeRecomposer3, g03);
                return Unit.INSTANCE;
        }
    }
}
