/*
 * Dispatches a four-argument call to one of thirty branches chosen by variant; each takes a layout
 * scope, a props object, a ComposerImpl slot and an int of flag bits. Every branch follows the
 * same path. It casts the arguments and rejects a null scope or props. It derives a boolean from
 * the flags and the scope and ORs it with h applied to the shared state. It then keeps the object
 * from K or builds a callback bound to scope and state and passes it to g0. Finally it hands
 * props, callback and rewritten flags to a per-branch helper.
 */
package unnamed;

import expo.modules.ui.AlertDialogProps;
import expo.modules.ui.AssistChipProps;
import expo.modules.ui.BasicAlertDialogProps;
import expo.modules.ui.CheckboxProps;
import expo.modules.ui.DateRangePickerProps;
import expo.modules.ui.DateTimePickerProps;
import expo.modules.ui.DockedSearchBarProps;
import expo.modules.ui.FilterChipProps;
import expo.modules.ui.InputChipProps;
import expo.modules.ui.NavigationBarItemProps;
import expo.modules.ui.PullToRefreshBoxProps;
import expo.modules.ui.SearchBarProps;
import expo.modules.ui.SuggestionChipProps;
import expo.modules.ui.SwitchProps;
import expo.modules.ui.ToggleButtonProps;
import expo.modules.ui.TriStateCheckboxProps;
import expo.modules.ui.button.ButtonProps;
import expo.modules.ui.menu.DropdownMenuItemProps;
import expo.modules.ui.menu.DropdownMenuProps;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Each case rebuilds the remembered callback only when the scope or the state changed,
// otherwise it reuses the one stored in the composer.
public final class ComponentRenderLambda implements ValueProducer4 {

    /**
     * Selects the branch in c. Only 0 to 28 have their own case; any other value, negative ones
     * included, takes the default branch. It is final, so one instance always runs the same
     * branch.
     */
    public final int variant;
    /**
     * Captured by every callback this instance builds, and also passed to h on each call. All
     * branches of one instance therefore share this single reference.
     */
    public final ComposeState state;

    /**
     * Takes state first and variant second, the reverse of the field order. Nothing is checked
     * here, so an out-of-range variant is accepted silently and only shows up later as the default
     * branch.
     */
    public ComponentRenderLambda(ComposeState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    /**
     * Argument order is fixed: obj is the layout scope, obj2 the branch's props type, obj3 the
     * slot, which is then treated as a ComposerImpl, and obj4 a Number of flag bits. A wrong
     * runtime type fails with ClassCastException. Every branch returns Unit.INSTANCE.
     */
    @Override // unnamed.ValueProducer4
    public final Object c(Object obj, Object obj2, Object obj3, Object obj4) {
        // The cases share no code; each repeats the same steps. A change to the flag arithmetic or
        // the rebuild test must be copied into all thirty branches to keep them consistent.
        switch (this.variant) {
            case 0:
                LayoutScope layoutScope = (LayoutScope) obj;
                SwitchProps switchProps = (SwitchProps) obj2;
                ComposeSlot composeSlot = (ComposeSlot) obj3;
                // obj4 must be a Number; intValue() narrows wider values, so a long keeps only its
                // low 32 bits before the masks below are applied.
                int intValue = ((Number) obj4).intValue();
                // getClass() is called only for its null check. A null scope or props throws
                // NullPointerException here, before the composer is touched, so nothing is stored
                // or built for a bad call.
                layoutScope.getClass();
                switchProps.getClass();
                // 14 is binary 1110, so i keeps bits 1 to 3 and drops bit 0. For intValue 5, i is
                // 4.
                int i = intValue & 14;
                // && binds tighter than ||. (i ^ 6) > 4 is false only when i is 2, 4 or 6, and
                // then h is skipped. Traced: intValue 4 gives 4 ^ 6 = 2, so h is skipped and (4 &
                // 6) == 4 makes z true. intValue 0 gives 6 > 4, so h(scope) is called and z equals
                // its result, because 0 & 6 is 0.
                boolean z = (i ^ 6) > 4 && ((ComposerImpl) composeSlot).h(layoutScope) || (intValue & 6) == 4;
                ComposerImpl composerImpl = (ComposerImpl) composeSlot;
                // Plain | does not short-circuit, so h is applied to the state on every call even
                // when z is already true. Switching to || would skip that call whenever the scope
                // test passed.
                boolean changed = composerImpl.h(this.state) | z;
                Object objK = composerImpl.K();
                // The rebuild test uses reference identity against Composables.a. Any other object
                // from K is reused as is whenever changed is false.
                if (changed || objK == Composables.a) {
                    // Tag 1 is passed to ActionLambda along with the scope and state. The object
                    // is later cast to Function1, so ActionLambda must satisfy that type.
                    objK = new ActionLambda(layoutScope, this.state, 1);
                    // g0 receives the object only when it is freshly built. A reused object is not
                    // passed back to it.
                    composerImpl.g0(objK);
                }
                // 112 is binary 1110000, keeping bits 4 to 6; i keeps bits 1 to 3; 8 forces bit 3
                // on. For intValue 36: 36 & 112 = 32, and i = 4, 4 | 8 = 12, so 44 is passed. Bit
                // 0 and bits above 6 never reach the helper.
                SwitchUtils.c(layoutScope, switchProps, (Function1) objK, composerImpl, (intValue & 112) | (i | 8));
                return Unit.INSTANCE;
            case 1:
                LayoutScope layoutScope2 = (LayoutScope) obj;
                CheckboxProps checkboxProps = (CheckboxProps) obj2;
                ComposeSlot composeSlot2 = (ComposeSlot) obj3;
                // Same narrowing as every branch: a Number outside int range is truncated by
                // intValue() before masking.
                int intValue2 = ((Number) obj4).intValue();
                layoutScope2.getClass();
                checkboxProps.getClass();
                int i2 = intValue2 & 14;
                // Traced for intValue 12: i is 12, and 12 ^ 6 = 10 > 4, so h(scope) is called. If
                // it returns false, 12 & 6 = 4 still makes z2 true, so z2 is true either way.
                boolean z2 = (i2 ^ 6) > 4 && ((ComposerImpl) composeSlot2).h(layoutScope2) || (intValue2 & 6) == 4;
                ComposerImpl composerImpl2 = (ComposerImpl) composeSlot2;
                boolean changed2 = composerImpl2.h(this.state) | z2;
                Object objK2 = composerImpl2.K();
                if (changed2 || objK2 == Composables.a) {
                    // Tag 2 here is for ActionLambda; case 2 also uses 2 but for
                    // ValueCallbackLambda, a different class, so the numbers are separate.
                    objK2 = new ActionLambda(layoutScope2, this.state, 2);
                    composerImpl2.g0(objK2);
                }
                // For intValue 0 the helper gets 0 | (0 | 8) = 8: bit 3 is set even when the
                // caller passed no flags.
                CheckboxUtils.a(layoutScope2, checkboxProps, (Function1) objK2, composerImpl2, (intValue2 & 112) | (8 | i2));
                return Unit.INSTANCE;
            case 2:
                LayoutScope layoutScope3 = (LayoutScope) obj;
                TriStateCheckboxProps triStateCheckboxProps = (TriStateCheckboxProps) obj2;
                ComposeSlot composeSlot3 = (ComposeSlot) obj3;
                int intValue3 = ((Number) obj4).intValue();
                layoutScope3.getClass();
                triStateCheckboxProps.getClass();
                int i3 = intValue3 & 14;
                // Traced for intValue 2: i is 2 and 2 ^ 6 = 4 is not > 4, so h is skipped; 2 & 6 =
                // 2 is not 4, so z3 is false and only h on the state can force a rebuild.
                boolean z3 = (i3 ^ 6) > 4 && ((ComposerImpl) composeSlot3).h(layoutScope3) || (intValue3 & 6) == 4;
                ComposerImpl composerImpl3 = (ComposerImpl) composeSlot3;
                boolean changed3 = composerImpl3.h(this.state) | z3;
                Object objK3 = composerImpl3.K();
                if (changed3 || objK3 == Composables.a) {
                    // This branch builds a ValueCallbackLambda rather than an ActionLambda; it is
                    // cast to AnimationCallback below, not to Function1.
                    objK3 = new ValueCallbackLambda(layoutScope3, this.state, 2);
                    composerImpl3.g0(objK3);
                }
                // The cast applies to whatever K returned as well, so the object reused from an
                // earlier pass must also be an AnimationCallback or this line throws
                // ClassCastException.
                CheckboxUtils.b(layoutScope3, triStateCheckboxProps, (AnimationCallback) objK3, composerImpl3, (intValue3 & 112) | (8 | i3));
                return Unit.INSTANCE;
            case 3:
                LayoutScope layoutScope4 = (LayoutScope) obj;
                ButtonProps buttonProps = (ButtonProps) obj2;
                ComposeSlot composeSlot4 = (ComposeSlot) obj3;
                int intValue4 = ((Number) obj4).intValue();
                layoutScope4.getClass();
                buttonProps.getClass();
                int i4 = intValue4 & 14;
                // Traced for intValue 6: i is 6 and 6 ^ 6 = 0, so h is skipped; 6 & 6 = 6 is not
                // 4, so z4 is false.
                boolean z4 = (i4 ^ 6) > 4 && ((ComposerImpl) composeSlot4).h(layoutScope4) || (intValue4 & 6) == 4;
                ComposerImpl composerImpl4 = (ComposerImpl) composeSlot4;
                boolean changed4 = composerImpl4.h(this.state) | z4;
                Object objK4 = composerImpl4.K();
                if (changed4 || objK4 == Composables.a) {
                    // Cases 3 to 13 pass tags 3 to 13, matching their variant numbers; from case
                    // 14 on the tags no longer follow the variant.
                    objK4 = new ActionLambda(layoutScope4, this.state, 3);
                    composerImpl4.g0(objK4);
                }
                // Cases 3 to 7 all take ButtonProps but call different ButtonHelper methods in the
                // order g, i, j, h, k. Reordering cases would pair a helper with the wrong
                // ActionLambda tag.
                ButtonHelper.g(layoutScope4, buttonProps, (Function1) objK4, composerImpl4, (intValue4 & 112) | (i4 | 8));
                return Unit.INSTANCE;
            case 4:
                LayoutScope layoutScope5 = (LayoutScope) obj;
                ButtonProps buttonProps2 = (ButtonProps) obj2;
                ComposeSlot composeSlot5 = (ComposeSlot) obj3;
                int intValue5 = ((Number) obj4).intValue();
                layoutScope5.getClass();
                buttonProps2.getClass();
                int i5 = intValue5 & 14;
                // Traced for intValue 8: i is 8 and 8 ^ 6 = 14 > 4, so h(scope) runs; 8 & 6 = 0,
                // so z5 is exactly h's result.
                boolean z5 = (i5 ^ 6) > 4 && ((ComposerImpl) composeSlot5).h(layoutScope5) || (intValue5 & 6) == 4;
                ComposerImpl composerImpl5 = (ComposerImpl) composeSlot5;
                boolean changed5 = composerImpl5.h(this.state) | z5;
                Object objK5 = composerImpl5.K();
                if (changed5 || objK5 == Composables.a) {
                    objK5 = new ActionLambda(layoutScope5, this.state, 4);
                    composerImpl5.g0(objK5);
                }
                // For intValue 255 the flags become 112 | (14 | 8) = 126. Every bit inside both
                // masks survives and bit 3 was already set.
                ButtonHelper.i(layoutScope5, buttonProps2, (Function1) objK5, composerImpl5, (intValue5 & 112) | (i5 | 8));
                return Unit.INSTANCE;
            case 5:
                LayoutScope layoutScope6 = (LayoutScope) obj;
                ButtonProps buttonProps3 = (ButtonProps) obj2;
                ComposeSlot composeSlot6 = (ComposeSlot) obj3;
                int intValue6 = ((Number) obj4).intValue();
                layoutScope6.getClass();
                buttonProps3.getClass();
                int i6 = intValue6 & 14;
                // Traced for intValue 14: 14 ^ 6 = 8 > 4, so h(scope) runs; 14 & 6 = 6 is not 4,
                // so z6 equals h's result.
                boolean z6 = (i6 ^ 6) > 4 && ((ComposerImpl) composeSlot6).h(layoutScope6) || (intValue6 & 6) == 4;
                ComposerImpl composerImpl6 = (ComposerImpl) composeSlot6;
                boolean changed6 = composerImpl6.h(this.state) | z6;
                Object objK6 = composerImpl6.K();
                if (changed6 || objK6 == Composables.a) {
                    objK6 = new ActionLambda(layoutScope6, this.state, 5);
                    composerImpl6.g0(objK6);
                }
                // Same ButtonProps shape as cases 3 to 7, routed to ButtonHelper.j with tag 5.
                ButtonHelper.j(layoutScope6, buttonProps3, (Function1) objK6, composerImpl6, (intValue6 & 112) | (i6 | 8));
                return Unit.INSTANCE;
            case 6:
                LayoutScope layoutScope7 = (LayoutScope) obj;
                ButtonProps buttonProps4 = (ButtonProps) obj2;
                ComposeSlot composeSlot7 = (ComposeSlot) obj3;
                int intValue7 = ((Number) obj4).intValue();
                layoutScope7.getClass();
                buttonProps4.getClass();
                int i7 = intValue7 & 14;
                // Traced for intValue 10: 10 ^ 6 = 12 > 4, so h(scope) runs; 10 & 6 = 2, so the
                // fallback cannot make z7 true.
                boolean z7 = (i7 ^ 6) > 4 && ((ComposerImpl) composeSlot7).h(layoutScope7) || (intValue7 & 6) == 4;
                ComposerImpl composerImpl7 = (ComposerImpl) composeSlot7;
                boolean changed7 = composerImpl7.h(this.state) | z7;
                Object objK7 = composerImpl7.K();
                if (changed7 || objK7 == Composables.a) {
                    objK7 = new ActionLambda(layoutScope7, this.state, 6);
                    composerImpl7.g0(objK7);
                }
                // ButtonHelper.h is called here with tag 6; its name matches the composer's h only
                // by spelling and is a different class's method.
                ButtonHelper.h(layoutScope7, buttonProps4, (Function1) objK7, composerImpl7, (intValue7 & 112) | (i7 | 8));
                return Unit.INSTANCE;
            case 7:
                LayoutScope layoutScope8 = (LayoutScope) obj;
                ButtonProps buttonProps5 = (ButtonProps) obj2;
                ComposeSlot composeSlot8 = (ComposeSlot) obj3;
                int intValue8 = ((Number) obj4).intValue();
                layoutScope8.getClass();
                buttonProps5.getClass();
                int i8 = intValue8 & 14;
                // Traced for intValue 1: bit 0 is masked away, so i is 0, h(scope) runs, and z8
                // equals its result.
                boolean z8 = (i8 ^ 6) > 4 && ((ComposerImpl) composeSlot8).h(layoutScope8) || (intValue8 & 6) == 4;
                ComposerImpl composerImpl8 = (ComposerImpl) composeSlot8;
                boolean changed8 = composerImpl8.h(this.state) | z8;
                Object objK8 = composerImpl8.K();
                if (changed8 || objK8 == Composables.a) {
                    objK8 = new ActionLambda(layoutScope8, this.state, 7);
                    composerImpl8.g0(objK8);
                }
                // For intValue 129 the flags become 0 | (0 | 8) = 8: bits 0 and 7 fall outside
                // both masks.
                ButtonHelper.k(layoutScope8, buttonProps5, (Function1) objK8, composerImpl8, (intValue8 & 112) | (i8 | 8));
                return Unit.INSTANCE;
            case 8:
                LayoutScope layoutScope9 = (LayoutScope) obj;
                ButtonProps buttonProps6 = (ButtonProps) obj2;
                ComposeSlot composeSlot9 = (ComposeSlot) obj3;
                int intValue9 = ((Number) obj4).intValue();
                layoutScope9.getClass();
                buttonProps6.getClass();
                int i9 = intValue9 & 14;
                // The scope test short-circuits, so h on the scope may not run, while h on the
                // state on the next line always runs.
                boolean z9 = (i9 ^ 6) > 4 && ((ComposerImpl) composeSlot9).h(layoutScope9) || (intValue9 & 6) == 4;
                ComposerImpl composerImpl9 = (ComposerImpl) composeSlot9;
                boolean changed9 = composerImpl9.h(this.state) | z9;
                Object objK9 = composerImpl9.K();
                if (changed9 || objK9 == Composables.a) {
                    objK9 = new ActionLambda(layoutScope9, this.state, 8);
                    composerImpl9.g0(objK9);
                }
                // Cases 8 to 11 also take ButtonProps but go to EmptyMappings instead of
                // ButtonHelper, in the order c, a, b, f, with tags 8 to 11.
                EmptyMappings.c(layoutScope9, buttonProps6, (Function1) objK9, composerImpl9, (intValue9 & 112) | (i9 | 8));
                return Unit.INSTANCE;
            case 9:
                LayoutScope layoutScope10 = (LayoutScope) obj;
                ButtonProps buttonProps7 = (ButtonProps) obj2;
                ComposeSlot composeSlot10 = (ComposeSlot) obj3;
                int intValue10 = ((Number) obj4).intValue();
                layoutScope10.getClass();
                buttonProps7.getClass();
                int i10 = intValue10 & 14;
                // Traced for intValue -1: i is 14, so h(scope) runs. -1 & 6 = 6 is not 4, so z10
                // is h's result; sign bits do not change the masked values.
                boolean z10 = (i10 ^ 6) > 4 && ((ComposerImpl) composeSlot10).h(layoutScope10) || (intValue10 & 6) == 4;
                ComposerImpl composerImpl10 = (ComposerImpl) composeSlot10;
                boolean changed10 = composerImpl10.h(this.state) | z10;
                Object objK10 = composerImpl10.K();
                if (changed10 || objK10 == Composables.a) {
                    objK10 = new ActionLambda(layoutScope10, this.state, 9);
                    composerImpl10.g0(objK10);
                }
                // For intValue -1 the flags are 112 | 14 = 126, identical to 255, since both masks
                // ignore high bits.
                EmptyMappings.a(layoutScope10, buttonProps7, (Function1) objK10, composerImpl10, (intValue10 & 112) | (i10 | 8));
                return Unit.INSTANCE;
            case 10:
                LayoutScope layoutScope11 = (LayoutScope) obj;
                ButtonProps buttonProps8 = (ButtonProps) obj2;
                ComposeSlot composeSlot11 = (ComposeSlot) obj3;
                int intValue11 = ((Number) obj4).intValue();
                layoutScope11.getClass();
                buttonProps8.getClass();
                int i11 = intValue11 & 14;
                boolean z11 = (i11 ^ 6) > 4 && ((ComposerImpl) composeSlot11).h(layoutScope11) || (intValue11 & 6) == 4;
                ComposerImpl composerImpl11 = (ComposerImpl) composeSlot11;
                boolean changed11 = composerImpl11.h(this.state) | z11;
                Object objK11 = composerImpl11.K();
                if (changed11 || objK11 == Composables.a) {
                    objK11 = new ActionLambda(layoutScope11, this.state, 10);
                    composerImpl11.g0(objK11);
                }
                // EmptyMappings.b with tag 10; like its neighbours it takes the Function1 cast of
                // the reused or rebuilt object.
                EmptyMappings.b(layoutScope11, buttonProps8, (Function1) objK11, composerImpl11, (intValue11 & 112) | (i11 | 8));
                return Unit.INSTANCE;
            case 11:
                LayoutScope layoutScope12 = (LayoutScope) obj;
                ButtonProps buttonProps9 = (ButtonProps) obj2;
                ComposeSlot composeSlot12 = (ComposeSlot) obj3;
                int intValue12 = ((Number) obj4).intValue();
                layoutScope12.getClass();
                buttonProps9.getClass();
                int i12 = intValue12 & 14;
                boolean z12 = (i12 ^ 6) > 4 && ((ComposerImpl) composeSlot12).h(layoutScope12) || (intValue12 & 6) == 4;
                ComposerImpl composerImpl12 = (ComposerImpl) composeSlot12;
                boolean changed12 = composerImpl12.h(this.state) | z12;
                Object objK12 = composerImpl12.K();
                if (changed12 || objK12 == Composables.a) {
                    objK12 = new ActionLambda(layoutScope12, this.state, 11);
                    composerImpl12.g0(objK12);
                }
                // EmptyMappings.f closes the ButtonProps group with tag 11; case 12 switches to
                // DateTimePickerProps.
                EmptyMappings.f(layoutScope12, buttonProps9, (Function1) objK12, composerImpl12, (intValue12 & 112) | (i12 | 8));
                return Unit.INSTANCE;
            case 12:
                LayoutScope layoutScope13 = (LayoutScope) obj;
                DateTimePickerProps dateTimePickerProps = (DateTimePickerProps) obj2;
                ComposeSlot composeSlot13 = (ComposeSlot) obj3;
                int intValue13 = ((Number) obj4).intValue();
                layoutScope13.getClass();
                dateTimePickerProps.getClass();
                int i13 = intValue13 & 14;
                boolean z13 = (i13 ^ 6) > 4 && ((ComposerImpl) composeSlot13).h(layoutScope13) || (intValue13 & 6) == 4;
                ComposerImpl composerImpl13 = (ComposerImpl) composeSlot13;
                boolean changed13 = composerImpl13.h(this.state) | z13;
                Object objK13 = composerImpl13.K();
                if (changed13 || objK13 == Composables.a) {
                    // Tag 12 is still equal to the variant; the next branch with a different tag
                    // number starts at case 14.
                    objK13 = new ActionLambda(layoutScope13, this.state, 12);
                    composerImpl13.g0(objK13);
                }
                // For intValue 80 the flags are 80 | (0 | 8) = 88: bits 4 and 6 pass through and
                // bit 3 is added.
                DatePickerUtils.c(layoutScope13, dateTimePickerProps, (Function1) objK13, composerImpl13, (intValue13 & 112) | (i13 | 8));
                return Unit.INSTANCE;
            case 13:
                LayoutScope layoutScope14 = (LayoutScope) obj;
                DateRangePickerProps dateRangePickerProps = (DateRangePickerProps) obj2;
                ComposeSlot composeSlot14 = (ComposeSlot) obj3;
                int intValue14 = ((Number) obj4).intValue();
                layoutScope14.getClass();
                dateRangePickerProps.getClass();
                int i14 = intValue14 & 14;
                boolean z14 = (i14 ^ 6) > 4 && ((ComposerImpl) composeSlot14).h(layoutScope14) || (intValue14 & 6) == 4;
                ComposerImpl composerImpl14 = (ComposerImpl) composeSlot14;
                boolean changed14 = composerImpl14.h(this.state) | z14;
                Object objK14 = composerImpl14.K();
                if (changed14 || objK14 == Composables.a) {
                    // Tag 13 is the last ActionLambda tag that equals its case number.
                    objK14 = new ActionLambda(layoutScope14, this.state, 13);
                    composerImpl14.g0(objK14);
                }
                // DateRangeUtils.e receives DateRangePickerProps; the flag expression is the same
                // as every other branch.
                DateRangeUtils.e(layoutScope14, dateRangePickerProps, (Function1) objK14, composerImpl14, (intValue14 & 112) | (i14 | 8));
                return Unit.INSTANCE;
            case 14:
                LayoutScope layoutScope15 = (LayoutScope) obj;
                DropdownMenuProps dropdownMenuProps = (DropdownMenuProps) obj2;
                ComposeSlot composeSlot15 = (ComposeSlot) obj3;
                int intValue15 = ((Number) obj4).intValue();
                layoutScope15.getClass();
                dropdownMenuProps.getClass();
                int i15 = intValue15 & 14;
                boolean z15 = (i15 ^ 6) > 4 && ((ComposerImpl) composeSlot15).h(layoutScope15) || (intValue15 & 6) == 4;
                ComposerImpl composerImpl15 = (ComposerImpl) composeSlot15;
                boolean changed15 = composerImpl15.h(this.state) | z15;
                Object objK15 = composerImpl15.K();
                if (changed15 || objK15 == Composables.a) {
                    // ValueCallbackLambda tag 6 here is unrelated to the variant 14; tags for this
                    // class in this switch run 2, 6, 7, 8, 9, 10, 11.
                    objK15 = new ValueCallbackLambda(layoutScope15, this.state, 6);
                    composerImpl15.g0(objK15);
                }
                // Another AnimationCallback branch, so a reused object from K must also be an
                // AnimationCallback for this cast to succeed.
                KeyEncoder.d(layoutScope15, dropdownMenuProps, (AnimationCallback) objK15, composerImpl15, (intValue15 & 112) | (i15 | 8));
                return Unit.INSTANCE;
            case 15:
                LayoutScope layoutScope16 = (LayoutScope) obj;
                DropdownMenuItemProps dropdownMenuItemProps = (DropdownMenuItemProps) obj2;
                ComposeSlot composeSlot16 = (ComposeSlot) obj3;
                int intValue16 = ((Number) obj4).intValue();
                layoutScope16.getClass();
                dropdownMenuItemProps.getClass();
                int i16 = intValue16 & 14;
                boolean z16 = (i16 ^ 6) > 4 && ((ComposerImpl) composeSlot16).h(layoutScope16) || (intValue16 & 6) == 4;
                ComposerImpl composerImpl16 = (ComposerImpl) composeSlot16;
                boolean changed16 = composerImpl16.h(this.state) | z16;
                Object objK16 = composerImpl16.K();
                if (changed16 || objK16 == Composables.a) {
                    // Tag 7 follows case 14's tag 6 for the same class.
                    objK16 = new ValueCallbackLambda(layoutScope16, this.state, 7);
                    composerImpl16.g0(objK16);
                }
                // ArrayUtils2.c takes DropdownMenuItemProps; ArrayUtils2.a is used again in case
                // 19 with AlertDialogProps.
                ArrayUtils2.c(layoutScope16, dropdownMenuItemProps, (AnimationCallback) objK16, composerImpl16, (intValue16 & 112) | (i16 | 8));
                return Unit.INSTANCE;
            case 16:
                LayoutScope layoutScope17 = (LayoutScope) obj;
                SearchBarProps searchBarProps = (SearchBarProps) obj2;
                ComposeSlot composeSlot17 = (ComposeSlot) obj3;
                int intValue17 = ((Number) obj4).intValue();
                layoutScope17.getClass();
                searchBarProps.getClass();
                int i17 = intValue17 & 14;
                boolean z17 = (i17 ^ 6) > 4 && ((ComposerImpl) composeSlot17).h(layoutScope17) || (intValue17 & 6) == 4;
                ComposerImpl composerImpl17 = (ComposerImpl) composeSlot17;
                boolean changed17 = composerImpl17.h(this.state) | z17;
                Object objK17 = composerImpl17.K();
                if (changed17 || objK17 == Composables.a) {
                    // Tag 17 for variant 16: ActionLambda tags skip 14 to 16 here, so the tag
                    // cannot be computed from the variant.
                    objK17 = new ActionLambda(layoutScope17, this.state, 17);
                    composerImpl17.g0(objK17);
                }
                CloseHelper.i(layoutScope17, searchBarProps, (Function1) objK17, composerImpl17, (intValue17 & 112) | (i17 | 8));
                return Unit.INSTANCE;
            case 17:
                LayoutScope layoutScope18 = (LayoutScope) obj;
                DockedSearchBarProps dockedSearchBarProps = (DockedSearchBarProps) obj2;
                ComposeSlot composeSlot18 = (ComposeSlot) obj3;
                int intValue18 = ((Number) obj4).intValue();
                layoutScope18.getClass();
                dockedSearchBarProps.getClass();
                int i18 = intValue18 & 14;
                boolean z18 = (i18 ^ 6) > 4 && ((ComposerImpl) composeSlot18).h(layoutScope18) || (intValue18 & 6) == 4;
                ComposerImpl composerImpl18 = (ComposerImpl) composeSlot18;
                boolean changed18 = composerImpl18.h(this.state) | z18;
                Object objK18 = composerImpl18.K();
                if (changed18 || objK18 == Composables.a) {
                    // Tag 18 for variant 17, one ahead of the variant like the case above.
                    objK18 = new ActionLambda(layoutScope18, this.state, 18);
                    composerImpl18.g0(objK18);
                }
                LayoutBuilder.G(layoutScope18, dockedSearchBarProps, (Function1) objK18, composerImpl18, (intValue18 & 112) | (i18 | 8));
                return Unit.INSTANCE;
            case 18:
                LayoutScope layoutScope19 = (LayoutScope) obj;
                PullToRefreshBoxProps pullToRefreshBoxProps = (PullToRefreshBoxProps) obj2;
                ComposeSlot composeSlot19 = (ComposeSlot) obj3;
                int intValue19 = ((Number) obj4).intValue();
                layoutScope19.getClass();
                pullToRefreshBoxProps.getClass();
                int i19 = intValue19 & 14;
                boolean z19 = (i19 ^ 6) > 4 && ((ComposerImpl) composeSlot19).h(layoutScope19) || (intValue19 & 6) == 4;
                ComposerImpl composerImpl19 = (ComposerImpl) composeSlot19;
                boolean changed19 = composerImpl19.h(this.state) | z19;
                Object objK19 = composerImpl19.K();
                if (changed19 || objK19 == Composables.a) {
                    // ValueCallbackLambda tag 8 continues that class's sequence from case 15.
                    objK19 = new ValueCallbackLambda(layoutScope19, this.state, 8);
                    composerImpl19.g0(objK19);
                }
                // UnsignedPacking.g gets the AnimationCallback form; for intValue 4 the flags are
                // 0 | (4 | 8) = 12.
                UnsignedPacking.g(layoutScope19, pullToRefreshBoxProps, (AnimationCallback) objK19, composerImpl19, (intValue19 & 112) | (i19 | 8));
                return Unit.INSTANCE;
            case 19:
                LayoutScope layoutScope20 = (LayoutScope) obj;
                AlertDialogProps alertDialogProps = (AlertDialogProps) obj2;
                ComposeSlot composeSlot20 = (ComposeSlot) obj3;
                int intValue20 = ((Number) obj4).intValue();
                layoutScope20.getClass();
                alertDialogProps.getClass();
                int i20 = intValue20 & 14;
                boolean z20 = (i20 ^ 6) > 4 && ((ComposerImpl) composeSlot20).h(layoutScope20) || (intValue20 & 6) == 4;
                ComposerImpl composerImpl20 = (ComposerImpl) composeSlot20;
                boolean changed20 = composerImpl20.h(this.state) | z20;
                Object objK20 = composerImpl20.K();
                if (changed20 || objK20 == Composables.a) {
                    // Tag 9 for this class; case 28 continues with 10.
                    objK20 = new ValueCallbackLambda(layoutScope20, this.state, 9);
                    composerImpl20.g0(objK20);
                }
                // Shares the ArrayUtils2 class with case 15 but calls a; the props type differs,
                // so the two cannot be swapped.
                ArrayUtils2.a(layoutScope20, alertDialogProps, (AnimationCallback) objK20, composerImpl20, (intValue20 & 112) | (i20 | 8));
                return Unit.INSTANCE;
            case 20:
                LayoutScope layoutScope21 = (LayoutScope) obj;
                AssistChipProps assistChipProps = (AssistChipProps) obj2;
                ComposeSlot composeSlot21 = (ComposeSlot) obj3;
                int intValue21 = ((Number) obj4).intValue();
                layoutScope21.getClass();
                assistChipProps.getClass();
                int i21 = intValue21 & 14;
                boolean z21 = (i21 ^ 6) > 4 && ((ComposerImpl) composeSlot21).h(layoutScope21) || (intValue21 & 6) == 4;
                ComposerImpl composerImpl21 = (ComposerImpl) composeSlot21;
                boolean changed21 = composerImpl21.h(this.state) | z21;
                Object objK21 = composerImpl21.K();
                if (changed21 || objK21 == Composables.a) {
                    // Tag jumps to 24 for variant 20; cases 20 to 25 pass 24 to 29, four ahead of
                    // the variant.
                    objK21 = new ActionLambda(layoutScope21, this.state, 24);
                    composerImpl21.g0(objK21);
                }
                // The four chip branches, cases 20 to 23, call ChipUtils methods a, c, f, b with
                // their own props types.
                ChipUtils.a(layoutScope21, assistChipProps, (Function1) objK21, composerImpl21, (intValue21 & 112) | (i21 | 8));
                return Unit.INSTANCE;
            case 21:
                LayoutScope layoutScope22 = (LayoutScope) obj;
                InputChipProps inputChipProps = (InputChipProps) obj2;
                ComposeSlot composeSlot22 = (ComposeSlot) obj3;
                int intValue22 = ((Number) obj4).intValue();
                layoutScope22.getClass();
                inputChipProps.getClass();
                int i22 = intValue22 & 14;
                boolean z22 = (i22 ^ 6) > 4 && ((ComposerImpl) composeSlot22).h(layoutScope22) || (intValue22 & 6) == 4;
                ComposerImpl composerImpl22 = (ComposerImpl) composeSlot22;
                boolean changed22 = composerImpl22.h(this.state) | z22;
                Object objK22 = composerImpl22.K();
                if (changed22 || objK22 == Composables.a) {
                    // Tag 25, continuing the four-ahead pattern of cases 20 to 25.
                    objK22 = new ActionLambda(layoutScope22, this.state, 25);
                    composerImpl22.g0(objK22);
                }
                ChipUtils.c(layoutScope22, inputChipProps, (Function1) objK22, composerImpl22, (intValue22 & 112) | (i22 | 8));
                return Unit.INSTANCE;
            case 22:
                LayoutScope layoutScope23 = (LayoutScope) obj;
                SuggestionChipProps suggestionChipProps = (SuggestionChipProps) obj2;
                ComposeSlot composeSlot23 = (ComposeSlot) obj3;
                int intValue23 = ((Number) obj4).intValue();
                layoutScope23.getClass();
                suggestionChipProps.getClass();
                int i23 = intValue23 & 14;
                boolean z23 = (i23 ^ 6) > 4 && ((ComposerImpl) composeSlot23).h(layoutScope23) || (intValue23 & 6) == 4;
                ComposerImpl composerImpl23 = (ComposerImpl) composeSlot23;
                boolean changed23 = composerImpl23.h(this.state) | z23;
                Object objK23 = composerImpl23.K();
                if (changed23 || objK23 == Composables.a) {
                    // Tag 26 for variant 22.
                    objK23 = new ActionLambda(layoutScope23, this.state, 26);
                    composerImpl23.g0(objK23);
                }
                ChipUtils.f(layoutScope23, suggestionChipProps, (Function1) objK23, composerImpl23, (intValue23 & 112) | (i23 | 8));
                return Unit.INSTANCE;
            case 23:
                LayoutScope layoutScope24 = (LayoutScope) obj;
                FilterChipProps filterChipProps = (FilterChipProps) obj2;
                ComposeSlot composeSlot24 = (ComposeSlot) obj3;
                int intValue24 = ((Number) obj4).intValue();
                layoutScope24.getClass();
                filterChipProps.getClass();
                int i24 = intValue24 & 14;
                boolean z24 = (i24 ^ 6) > 4 && ((ComposerImpl) composeSlot24).h(layoutScope24) || (intValue24 & 6) == 4;
                ComposerImpl composerImpl24 = (ComposerImpl) composeSlot24;
                boolean changed24 = composerImpl24.h(this.state) | z24;
                Object objK24 = composerImpl24.K();
                if (changed24 || objK24 == Composables.a) {
                    // Tag 27 for variant 23, the last chip branch.
                    objK24 = new ActionLambda(layoutScope24, this.state, 27);
                    composerImpl24.g0(objK24);
                }
                ChipUtils.b(layoutScope24, filterChipProps, (Function1) objK24, composerImpl24, (intValue24 & 112) | (i24 | 8));
                return Unit.INSTANCE;
            case 24:
                LayoutScope layoutScope25 = (LayoutScope) obj;
                ToggleButtonProps toggleButtonProps = (ToggleButtonProps) obj2;
                ComposeSlot composeSlot25 = (ComposeSlot) obj3;
                int intValue25 = ((Number) obj4).intValue();
                layoutScope25.getClass();
                toggleButtonProps.getClass();
                int i25 = intValue25 & 14;
                boolean z25 = (i25 ^ 6) > 4 && ((ComposerImpl) composeSlot25).h(layoutScope25) || (intValue25 & 6) == 4;
                ComposerImpl composerImpl25 = (ComposerImpl) composeSlot25;
                boolean changed25 = composerImpl25.h(this.state) | z25;
                Object objK25 = composerImpl25.K();
                if (changed25 || objK25 == Composables.a) {
                    // Cases 24 to 27 all take ToggleButtonProps; the first two build ActionLambda
                    // with tags 28 and 29.
                    objK25 = new ActionLambda(layoutScope25, this.state, 28);
                    composerImpl25.g0(objK25);
                }
                // JsonReader.l with tag 28; the toggle branches call l, f, c, i in case order.
                JsonReader.l(layoutScope25, toggleButtonProps, (Function1) objK25, composerImpl25, (intValue25 & 112) | (i25 | 8));
                return Unit.INSTANCE;
            case 25:
                LayoutScope layoutScope26 = (LayoutScope) obj;
                ToggleButtonProps toggleButtonProps2 = (ToggleButtonProps) obj2;
                ComposeSlot composeSlot26 = (ComposeSlot) obj3;
                int intValue26 = ((Number) obj4).intValue();
                layoutScope26.getClass();
                toggleButtonProps2.getClass();
                int i26 = intValue26 & 14;
                boolean z26 = (i26 ^ 6) > 4 && ((ComposerImpl) composeSlot26).h(layoutScope26) || (intValue26 & 6) == 4;
                ComposerImpl composerImpl26 = (ComposerImpl) composeSlot26;
                boolean changed26 = composerImpl26.h(this.state) | z26;
                Object objK26 = composerImpl26.K();
                if (changed26 || objK26 == Composables.a) {
                    // Tag 29 is the highest ActionLambda tag in the switch.
                    objK26 = new ActionLambda(layoutScope26, this.state, 29);
                    composerImpl26.g0(objK26);
                }
                JsonReader.f(layoutScope26, toggleButtonProps2, (Function1) objK26, composerImpl26, (intValue26 & 112) | (i26 | 8));
                return Unit.INSTANCE;
            case 26:
                LayoutScope layoutScope27 = (LayoutScope) obj;
                ToggleButtonProps toggleButtonProps3 = (ToggleButtonProps) obj2;
                ComposeSlot composeSlot27 = (ComposeSlot) obj3;
                int intValue27 = ((Number) obj4).intValue();
                layoutScope27.getClass();
                toggleButtonProps3.getClass();
                int i27 = intValue27 & 14;
                boolean z27 = (i27 ^ 6) > 4 && ((ComposerImpl) composeSlot27).h(layoutScope27) || (intValue27 & 6) == 4;
                ComposerImpl composerImpl27 = (ComposerImpl) composeSlot27;
                boolean changed27 = composerImpl27.h(this.state) | z27;
                Object objK27 = composerImpl27.K();
                if (changed27 || objK27 == Composables.a) {
                    // Cases 26 and 27 build ToggleLambda with tags 0 and 1 instead of
                    // ActionLambda, but still cast the result to Function1 below.
                    objK27 = new ToggleLambda(layoutScope27, this.state, 0);
                    composerImpl27.g0(objK27);
                }
                // The Function1 cast means ToggleLambda objects, and any reused object from K,
                // must satisfy Function1 here.
                JsonReader.c(layoutScope27, toggleButtonProps3, (Function1) objK27, composerImpl27, (intValue27 & 112) | (i27 | 8));
                return Unit.INSTANCE;
            case 27:
                LayoutScope layoutScope28 = (LayoutScope) obj;
                ToggleButtonProps toggleButtonProps4 = (ToggleButtonProps) obj2;
                ComposeSlot composeSlot28 = (ComposeSlot) obj3;
                int intValue28 = ((Number) obj4).intValue();
                layoutScope28.getClass();
                toggleButtonProps4.getClass();
                int i28 = intValue28 & 14;
                boolean z28 = (i28 ^ 6) > 4 && ((ComposerImpl) composeSlot28).h(layoutScope28) || (intValue28 & 6) == 4;
                ComposerImpl composerImpl28 = (ComposerImpl) composeSlot28;
                boolean changed28 = composerImpl28.h(this.state) | z28;
                Object objK28 = composerImpl28.K();
                if (changed28 || objK28 == Composables.a) {
                    // Tag 1 pairs with tag 0 in case 26.
                    objK28 = new ToggleLambda(layoutScope28, this.state, 1);
                    composerImpl28.g0(objK28);
                }
                JsonReader.i(layoutScope28, toggleButtonProps4, (Function1) objK28, composerImpl28, (intValue28 & 112) | (i28 | 8));
                return Unit.INSTANCE;
            case 28:
                LayoutScope layoutScope29 = (LayoutScope) obj;
                NavigationBarItemProps navigationBarItemProps = (NavigationBarItemProps) obj2;
                ComposeSlot composeSlot29 = (ComposeSlot) obj3;
                int intValue29 = ((Number) obj4).intValue();
                layoutScope29.getClass();
                navigationBarItemProps.getClass();
                int i29 = intValue29 & 14;
                boolean z29 = (i29 ^ 6) > 4 && ((ComposerImpl) composeSlot29).h(layoutScope29) || (intValue29 & 6) == 4;
                ComposerImpl composerImpl29 = (ComposerImpl) composeSlot29;
                // Operands are swapped compared with the other branches, but plain | still
                // evaluates h on the state every time. changed29 is the same boolean value; only
                // the order of side effects within this line differs.
                boolean changed29 = z29 | composerImpl29.h(this.state);
                Object objK29 = composerImpl29.K();
                if (changed29 || objK29 == Composables.a) {
                    // Tag 10 continues the ValueCallbackLambda sequence after case 19's 9.
                    objK29 = new ValueCallbackLambda(layoutScope29, this.state, 10);
                    composerImpl29.g0(objK29);
                }
                // The flag expression is written in a different order but computes the same value:
                // for intValue 36, 8 | 4 | 32 = 44, as in case 0.
                NavigationBarUtils.i(layoutScope29, navigationBarItemProps, (AnimationCallback) objK29, composerImpl29, 8 | i29 | (intValue29 & 112));
                return Unit.INSTANCE;
            // Reached for every variant not listed above, including negative values and values
            // over 28, so a bad variant renders this branch instead of failing.
            default:
                LayoutScope layoutScope30 = (LayoutScope) obj;
                BasicAlertDialogProps basicAlertDialogProps = (BasicAlertDialogProps) obj2;
                ComposeSlot composeSlot30 = (ComposeSlot) obj3;
                int intValue30 = ((Number) obj4).intValue();
                layoutScope30.getClass();
                basicAlertDialogProps.getClass();
                int i30 = intValue30 & 14;
                boolean z30 = (i30 ^ 6) > 4 && ((ComposerImpl) composeSlot30).h(layoutScope30) || (intValue30 & 6) == 4;
                ComposerImpl composerImpl30 = (ComposerImpl) composeSlot30;
                boolean changed30 = composerImpl30.h(this.state) | z30;
                Object objK30 = composerImpl30.K();
                if (changed30 || objK30 == Composables.a) {
                    // Tag 11 is the highest ValueCallbackLambda tag used here.
                    objK30 = new ValueCallbackLambda(layoutScope30, this.state, 11);
                    composerImpl30.g0(objK30);
                }
                // ButtonUtils.e with BasicAlertDialogProps. Like every branch, it returns
                // Unit.INSTANCE right after the helper call, so no branch falls through into the
                // next.
                ButtonUtils.e(layoutScope30, basicAlertDialogProps, (AnimationCallback) objK30, composerImpl30, (intValue30 & 112) | (i30 | 8));
                return Unit.INSTANCE;
        }
    }
}
