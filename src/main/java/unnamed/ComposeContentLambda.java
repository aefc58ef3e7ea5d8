/*
 * One Function2 class serves as many composable content lambdas. kind selects which branch of
 * invoke runs, arg1 to arg3 hold the captured values, and changed holds a captured int.
 * invoke(composer, flags) casts the captured values to the types its branch expects and hands
 * them, with the composer, to a rendering routine. Every branch except kind 24 returns
 * Unit.INSTANCE. The constructors only fill fields: the three typed ones fix kind at 15, 12 or 1
 * and store arguments in the slots those branches read, while the general one takes kind as given.
 */
package unnamed;

import android.view.View;

import expo.modules.kotlin.views.ExpoComposeView;
import expo.modules.ui.AlertDialogProps;
import expo.modules.ui.AssistChipProps;
import expo.modules.ui.BasicAlertDialogProps;
import expo.modules.ui.CheckboxProps;
import expo.modules.ui.DatePickerDialogProps;
import expo.modules.ui.DateRangePickerDialogProps;
import expo.modules.ui.DateRangePickerProps;
import expo.modules.ui.DateTimePickerProps;
import expo.modules.ui.DockedSearchBarProps;
import expo.modules.ui.FilterChipProps;
import expo.modules.ui.InputChipProps;
import expo.modules.ui.SuggestionChipProps;
import expo.modules.ui.TimePickerDialogProps;
import expo.modules.ui.TriStateCheckboxProps;
import expo.modules.ui.button.FloatingActionButtonProps;
import expo.modules.ui.menu.DropdownMenuItemProps;
import expo.modules.ui.menu.DropdownMenuProps;
import expo.modules.ui.menu.ExposedDropdownMenuBoxProps;
import expo.modules.ui.menu.ExposedDropdownMenuProps;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
   /**
    * Selects the branch in invoke: 0 to 28 have their own cases, and any other value, including
    * negatives, falls to the default. kind must agree with the runtime types of arg1 to arg3, or
    * the casts in that branch throw ClassCastException on the first invoke.
    */
   public final int kind;
   /**
    * In most branches this is ORed with 1 before going through ArrayUtils2.g0. Kind 15 instead
    * uses it to choose the style, kind 11 ORs 1 into g0's result, and kinds 12 and 24 pass it on
    * unchanged.
    */
   public final int changed;

   /**
    * Positional slots whose meaning depends on kind. For example, arg1 is a LayoutScope in most
    * props-based kinds, an ExpoComposeView in kind 24 and a View in kind 27.
    */
   public final Object arg1;
   public final Object arg2;
   public final Object arg3;

   /**
    * Builds a kind 15 instance. Here changed is read only as a selector: 0 adds the StyleUtils.v
    * step to the picker style, and any other value leaves Colors.a as is.
    */
   public ComposeContentLambda(int changed, DatePickerState state, DatePickerDialogProps props, DatePickerCallback callback) {
      this.kind = 15;
      this.changed = changed;
      this.arg1 = state;
      this.arg2 = props;
      this.arg3 = callback;
   }

   /**
    * Builds a kind 12 instance. The flags parameter is not stored, and changed reaches IconUtils.b
    * unchanged as its last argument.
    */
   public ComposeContentLambda(ContentStyle style, IconSpec icon, Function1 content, int flags, int changed) {
      this.kind = 12;
      this.changed = changed;
      this.arg1 = style;
      this.arg2 = icon;
      this.arg3 = content;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      // Kinds 0, 3, 5, 22, 23, 26 and 28 take (LayoutScope, props, ValueSupplier). Kinds 6 to 10,
      // 17, 19, 21, 25 and the default take (LayoutScope, props or spec, Function1). The dialog
      // kinds 14, 16 and 18 take (props, Function1, ValueSupplier).
      switch(this.kind) {
         case 0: {
            LayoutScope scope = (LayoutScope)this.arg1;
            AlertDialogProps props = (AlertDialogProps)this.arg2;
            ValueSupplier supplier = (ValueSupplier)this.arg3;
            ((Integer)flags).intValue();
            // Example: with changed = 6 the routine receives ArrayUtils2.g0(7). With changed = 7
            // it also receives g0(7), since bit 1 is already set.
            ArrayUtils2.a(scope, props, supplier, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 1: {
            // Kind 1 reads arg3 first. The kind 1 constructor stores the supplier in arg3 and the
            // colour scheme in arg1 to match these casts.
            ValueSupplier supplier = (ValueSupplier)this.arg3;
            ColorScheme2 colorScheme = (ColorScheme2)this.arg1;
            ThemeColors colors = (ThemeColors)this.arg2;
            ((Integer)flags).getClass();
            TextFieldUtils.c(supplier, colorScheme, colors, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 2: {
            TextFieldState state = (TextFieldState)this.arg1;
            OffsetAlignment alignment = (OffsetAlignment)this.arg2;
            ThemeColors colors = (ThemeColors)this.arg3;
            ((Integer)flags).getClass();
            CloseHelper.e(state, alignment, colors, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 3: {
            LayoutScope scope = (LayoutScope)this.arg1;
            BasicAlertDialogProps props = (BasicAlertDialogProps)this.arg2;
            ValueSupplier supplier = (ValueSupplier)this.arg3;
            ((Integer)flags).intValue();
            ButtonUtils.e(scope, props, supplier, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 4: {
            ContentStyle style = (ContentStyle)this.arg1;
            ChipSpec chip = (ChipSpec)this.arg2;
            ThemeColors colors = (ThemeColors)this.arg3;
            ((Integer)flags).getClass();
            SwitchUtils.c(style, chip, colors, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 5: {
            LayoutScope scope = (LayoutScope)this.arg1;
            TriStateCheckboxProps props = (TriStateCheckboxProps)this.arg2;
            ValueSupplier supplier = (ValueSupplier)this.arg3;
            ((Integer)flags).intValue();
            CheckboxUtils.b(scope, props, supplier, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 6: {
            LayoutScope scope = (LayoutScope)this.arg1;
            CheckboxProps props = (CheckboxProps)this.arg2;
            Function1 content = (Function1)this.arg3;
            ((Integer)flags).intValue();
            CheckboxUtils.a(scope, props, content, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 7: {
            LayoutScope scope = (LayoutScope)this.arg1;
            AssistChipProps props = (AssistChipProps)this.arg2;
            Function1 content = (Function1)this.arg3;
            ((Integer)flags).intValue();
            ChipUtils.a(scope, props, content, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 8: {
            LayoutScope scope = (LayoutScope)this.arg1;
            InputChipProps props = (InputChipProps)this.arg2;
            Function1 content = (Function1)this.arg3;
            ((Integer)flags).intValue();
            ChipUtils.c(scope, props, content, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 9: {
            LayoutScope scope = (LayoutScope)this.arg1;
            FilterChipProps props = (FilterChipProps)this.arg2;
            Function1 content = (Function1)this.arg3;
            ((Integer)flags).intValue();
            ChipUtils.b(scope, props, content, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 10: {
            LayoutScope scope = (LayoutScope)this.arg1;
            SuggestionChipProps props = (SuggestionChipProps)this.arg2;
            Function1 content = (Function1)this.arg3;
            ((Integer)flags).intValue();
            ChipUtils.f(scope, props, content, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 11: {
            ThemeColors colors = (ThemeColors)this.arg1;
            ((Integer)flags).getClass();
            // arg2 and arg3 go to colors.f without casts, and 1 is ORed into the result of
            // ArrayUtils2.g0(changed) rather than into changed before the call.
            colors.f(this.arg2, this.arg3, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed) | 1);
            return Unit.INSTANCE;
         }
         case 12: {
            ContentStyle style = (ContentStyle)this.arg1;
            IconSpec icon = (IconSpec)this.arg2;
            Function1 content = (Function1)this.arg3;
            ((Integer)flags).getClass();
            // Unlike the other kinds, IconUtils.b gets ArrayUtils2.g0(1) and then the raw changed
            // value as a sixth argument.
            IconUtils.b(style, icon, content, (ComposeRecomposer)composer, ArrayUtils2.g0(1), this.changed);
            return Unit.INSTANCE;
         }
         case 13: {
            IconSpec icon = (IconSpec)this.arg1;
            ContentStyle style = (ContentStyle)this.arg2;
            ThemeColors colors = (ThemeColors)this.arg3;
            ((Integer)flags).getClass();
            IconUtils.a(icon, style, colors, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 14: {
            DatePickerDialogProps props = (DatePickerDialogProps)this.arg1;
            Function1 content = (Function1)this.arg2;
            ValueSupplier supplier = (ValueSupplier)this.arg3;
            ((Integer)flags).intValue();
            DatePickerUtils.f(props, content, supplier, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 15: {
            DatePickerState state = (DatePickerState)this.arg1;
            DatePickerDialogProps props = (DatePickerDialogProps)this.arg2;
            DatePickerCallback callback = (DatePickerCallback)this.arg3;
            // Only kind 15 reads flags. For example, flags = 3 gives shouldCompose true and
            // changedFlags 1, while flags = 2 gives shouldCompose false and changedFlags 0. Both
            // values go to N, whose boolean result selects between emitting the picker and calling
            // Q.
            int changedFlags = ((Integer)flags).intValue();
            boolean shouldCompose = (changedFlags & 3) != 2;
            changedFlags &= 1;
            oo4 activeComposer = (oo4)composer;
            if (activeComposer.N(changedFlags, shouldCompose)) {
               // The style starts as Colors.a and gets the StyleUtils.v step with Dimens.k only
               // when changed is 0. The three toggles come straight from the dialog props, and
               // callback is passed through as captured.
               ContentStyle style = Colors.a;
               if (this.changed == 0) {
                  style = StyleUtils.v(style, Dimens.k, true);
               }

               // Passes the cast composer and a literal 0 rather than flags derived from changed.
               DatePickerUtils.j(style, state, props.getShowVariantToggle(), props.getShowTitle(), props.getShowHeadline(), callback, activeComposer, 0);
            } else {
               activeComposer.Q();
            }

            return Unit.INSTANCE;
         }
         case 16: {
            TimePickerDialogProps props = (TimePickerDialogProps)this.arg1;
            Function1 content = (Function1)this.arg2;
            ValueSupplier supplier = (ValueSupplier)this.arg3;
            ((Integer)flags).intValue();
            DatePickerUtils.h(props, content, supplier, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 17: {
            LayoutScope scope = (LayoutScope)this.arg1;
            DateTimePickerProps props = (DateTimePickerProps)this.arg2;
            Function1 content = (Function1)this.arg3;
            ((Integer)flags).intValue();
            DatePickerUtils.c(scope, props, content, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 18: {
            DateRangePickerDialogProps props = (DateRangePickerDialogProps)this.arg1;
            Function1 content = (Function1)this.arg2;
            ValueSupplier supplier = (ValueSupplier)this.arg3;
            ((Integer)flags).intValue();
            DateRangeUtils.i(props, content, supplier, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 19: {
            LayoutScope scope = (LayoutScope)this.arg1;
            DateRangePickerProps props = (DateRangePickerProps)this.arg2;
            Function1 content = (Function1)this.arg3;
            ((Integer)flags).intValue();
            DateRangeUtils.e(scope, props, content, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 20: {
            DateRangeState state = (DateRangeState)this.arg1;
            DateRangeConfig config = (DateRangeConfig)this.arg2;
            ValueSupplier supplier = (ValueSupplier)this.arg3;
            ((Integer)flags).intValue();
            PickerUtils.c(state, config, supplier, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 21: {
            LayoutScope scope = (LayoutScope)this.arg1;
            DockedSearchBarProps props = (DockedSearchBarProps)this.arg2;
            Function1 content = (Function1)this.arg3;
            ((Integer)flags).intValue();
            LayoutBuilder.G(scope, props, content, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 22: {
            LayoutScope scope = (LayoutScope)this.arg1;
            DropdownMenuItemProps props = (DropdownMenuItemProps)this.arg2;
            ValueSupplier supplier = (ValueSupplier)this.arg3;
            ((Integer)flags).intValue();
            ArrayUtils2.c(scope, props, supplier, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 23: {
            LayoutScope scope = (LayoutScope)this.arg1;
            DropdownMenuProps props = (DropdownMenuProps)this.arg2;
            ValueSupplier supplier = (ValueSupplier)this.arg3;
            ((Integer)flags).intValue();
            KeyEncoder.d(scope, props, supplier, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 24: {
            ExpoComposeView view = (ExpoComposeView)this.arg1;
            ViewProps viewProps = (ViewProps)this.arg2;
            Function1 content = (Function1)this.arg3;
            int changedFlags = ((Integer)flags).intValue();
            // This is the only branch that returns the routine's own result instead of
            // Unit.INSTANCE. It passes changed and the unboxed flags without ArrayUtils2.g0.
            return ExpoComposeView.b(view, viewProps, content, this.changed, (ComposeRecomposer)composer, changedFlags);
         }
         case 25: {
            LayoutScope scope = (LayoutScope)this.arg1;
            ExposedDropdownMenuBoxProps props = (ExposedDropdownMenuBoxProps)this.arg2;
            Function1 content = (Function1)this.arg3;
            ((Integer)flags).intValue();
            ExposedMenuUtils.a(scope, props, content, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 26: {
            LayoutScope scope = (LayoutScope)this.arg1;
            ExposedDropdownMenuProps props = (ExposedDropdownMenuProps)this.arg2;
            ValueSupplier supplier = (ValueSupplier)this.arg3;
            ((Integer)flags).intValue();
            ExposedMenuItemUtils.c(scope, props, supplier, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 27: {
            View view = (View)this.arg1;
            DensityScope density = (DensityScope)this.arg2;
            ValueSupplier supplier = (ValueSupplier)this.arg3;
            ((Integer)flags).intValue();
            // Kind 27 takes an Android View and a DensityScope instead of a LayoutScope and props.
            EmptyMappings.j(view, density, supplier, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         case 28: {
            LayoutScope scope = (LayoutScope)this.arg1;
            FloatingActionButtonProps props = (FloatingActionButtonProps)this.arg2;
            ValueSupplier supplier = (ValueSupplier)this.arg3;
            ((Integer)flags).intValue();
            ButtonUtils.i(scope, props, supplier, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
         default: {
            // Reached for every kind without its own case. The call goes to the captured scope's
            // own c method with the ContentSpec and content.
            LayoutScope scope = (LayoutScope)this.arg1;
            ContentSpec spec = (ContentSpec)this.arg2;
            Function1 content = (Function1)this.arg3;
            ((Integer)flags).getClass();
            scope.c(spec, content, (ComposeRecomposer)composer, ArrayUtils2.g0(this.changed | 1));
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * General constructor for any kind. Nothing is checked here, so the caller must pass arguments
    * in the order and types the chosen branch casts to.
    */
   public ComposeContentLambda(Object arg1, Object arg2, Object arg3, int changed, int kind) {
      this.kind = kind;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
      this.changed = changed;
   }

   /**
    * Fixes kind 1. The argument order differs from the field order: supplier goes to arg3 and
    * colorScheme to arg1.
    */
   public ComposeContentLambda(ValueSupplier supplier, ColorScheme2 colorScheme, ThemeColors colors, int changed) {
      this.kind = 1;
      this.arg3 = supplier;
      this.arg1 = colorScheme;
      this.arg2 = colors;
      this.changed = changed;
   }
}
