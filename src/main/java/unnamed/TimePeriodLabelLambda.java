/*
 * Draws one half of an AM/PM selector label: the AM text when arity is 0, and the PM text for any
 * other value. Both branches check TimePickerStates.isAfternoon on the shared state and give the
 * FontWeights.SELECTED style to the half that matches it. renderLabel receives its scope, composer
 * and int flags as untyped arguments and returns Unit.
 */
package unnamed;

import teltevex.org.bites.R;

import kotlin.Unit;

// Composable labels for AM/PM time period selector.
public final class TimePeriodLabelLambda implements Analytics {
    /**
     * Used only to pick the branch: 0 selects AM, and any other value selects PM.
     */
    public final int arity;
    public final TimePickerState state;
    public final djb style;

    public TimePeriodLabelLambda(final TimePickerState timePickerState, final djb labelStyle, final int n) {
        this.arity = n;
        this.state = timePickerState;
        this.style = labelStyle;
    }

    @Override
    public final Object renderLabel(final Object o, final Object o2, final Object o3) {
        final int arity = this.arity;
        boolean boolean1 = false;
        final TimePickerState state = this.state;
        switch (arity) {
            case 0: {
                final ComposeScope scope = (ComposeScope) o;
                final ComposeRecomposer composeRecomposer = (ComposeRecomposer) o2;
                final int intValue = (Integer) o3;
                // changed is true unless the masked bits equal exactly 16: flags of 16 give false,
                // while 17 or 0 give true. n is the lowest bit of the flags.
                final boolean changed = (intValue & 0x11) != 16 ? true : boolean1;
                final int n = intValue & 0x1;
                final oo4 composerImpl = (oo4) composeRecomposer;
                // When composerImpl.N returns false, no text is drawn and composerImpl.Q is called
                // instead.
                if (composerImpl.N(n, changed)) {
                    final boolean afternoon = TimePickerStates.isAfternoon(state);
                    final djb style = this.style;
                    // The AM label is emphasized when it is not afternoon: djb.a then derives a
                    // style with FontWeights.SELECTED from the base style, and otherwise the base
                    // style is used unchanged.
                    final djb textStyle = !afternoon
                            ? djb.a(style, 0L, 0L, FontWeights.SELECTED, null, 0L, 0L, null, 16777211)
                            : style;
                    MaterialButton.text(SwitchUtils.stringResource(composerImpl, R.string.m3c_time_picker_am), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle,
                            composerImpl, 0, 0, 131070);
                } else {
                    composerImpl.Q();
                }
                return Unit.INSTANCE;
            }
            default: {
                final ComposeScope scope = (ComposeScope) o;
                final ComposeRecomposer composeRecomposer2 = (ComposeRecomposer) o2;
                final int intValue2 = (Integer) o3;
                final boolean changed2 = (intValue2 & 0x11) != 16 ? true : boolean1;
                final int n2 = intValue2 & 0x1;
                final oo4 composerImpl2 = (oo4) composeRecomposer2;
                if (composerImpl2.N(n2, changed2)) {
                    final boolean afternoon = TimePickerStates.isAfternoon(state);
                    final djb style2 = this.style;
                    // Mirrors the AM branch: the PM label gets FontWeights.SELECTED only when it
                    // is afternoon.
                    final djb textStyle2 = afternoon
                            ? djb.a(style2, 0L, 0L, FontWeights.SELECTED, null, 0L, 0L, null, 16777211)
                            : style2;
                    MaterialButton.text(SwitchUtils.stringResource(composerImpl2, R.string.m3c_time_picker_pm), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle2,
                            composerImpl2, 0, 0, 131070);
                } else {
                    composerImpl2.Q();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
