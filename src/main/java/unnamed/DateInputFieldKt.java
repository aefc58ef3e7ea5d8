/*
 * Builds a date text input in two steps: dateInputContent stores a date format for the calendar
 * model's locale and an oi2 validator, then calls dateInputTextField with label and placeholder
 * content made from the uppercased format text. dateInputTextField derives the starting text from
 * dateMillis, validates input only once it reaches pattern length, and hands the text state, the
 * ni2 and pi2 objects and the error content to or4.d. Both methods pack per-parameter bit pairs
 * into ints. Each stored object is rebuilt only when the bits of the inputs it depends on say so,
 * or when the stored value is still the qv1.a marker. Finally each method stores an object holding
 * its own arguments on the scope from composer.r().
 */
package unnamed;

import teltevex.org.bites.R;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class DateInputFieldKt {
    /**
     * Shared padding values, combined with dla.e(h97.a, 1.0f) through b82.i0 to form each field's
     * content style.
     */
    public static final o68 contentPadding = b82.n(24.0f, 10.0f, 24.0f, 0.0f, 8);

    /**
     * Only dateMillis, onDateChange, calendarModel, datePickerCallback and focusRequester go
     * directly to dateInputTextField; stateRecord, shapeHolder and interactionSource reach it only
     * inside the oi2 validator.
     */
    public static final void dateInputContent(Long dateMillis, Function1 onDateChange, l41 calendarModel, ci5 stateRecord, aj2 shapeHolder, i7a interactionSource, qi2 datePickerCallback, yc4 focusRequester, rv1 composeRecomposer, int changed) {
        oo4 composer = (oo4) composeRecomposer;
        composer.X(-432341251);
        // One pair of change bits per parameter, used to decide whether recomposition can be skipped
        int dirty = changed | (composer.f(dateMillis) ? 4 : 2) | (composer.h(onDateChange) ? 32 : 16) | (composer.f(calendarModel) ? 256 : 128) | (composer.h(stateRecord) ? 2048 : 1024) | (composer.f(shapeHolder) ? 16384 : 8192) | (composer.f(interactionSource) ? 131072 : 65536) | (composer.f(datePickerCallback) ? 1048576 : 524288) | (composer.f(focusRequester) ? 8388608 : 4194304);
        // 0x492493 keeps bit 0 plus the lower bit of each parameter pair, and the masked value
        // equals 0x492492 only when bit 0 is clear and every parameter gave its lower value (2,
        // 16, 128, ...). A single upper value, such as 32 from onDateChange, makes the second
        // argument true.
        if (composer.N(dirty & 1, (dirty & 0x492493) != 4793490)) {
            Locale locale = calendarModel.a;
            boolean localeChanged = composer.f(locale);
            Object rememberedFormat = composer.K();
            xvb empty = qv1.a;
            // The format is rebuilt when localeChanged is true or the stored value is still the
            // qv1.a marker, which ties it to the calendar model's locale.
            if (localeChanged || rememberedFormat == empty) {
                rememberedFormat = calendarModel.c(locale);
                composer.g0(rememberedFormat);
            }
            fi2 dateFormat = (fi2) rememberedFormat;
            String invalidPattern = w2c.z(composer, R.string.m3c_date_input_invalid_for_pattern);
            String invalidYearRange = w2c.z(composer, R.string.m3c_date_input_invalid_year_range);
            String invalidNotAllowed = w2c.z(composer, R.string.m3c_date_input_invalid_not_allowed);
            // 57344 masks shapeHolder's pair and 16384 is its upper value, so the validator is
            // rebuilt for the dateFormat check or a 16384 in that pair; the stateRecord and
            // interactionSource bits are not consulted.
            boolean validatorChanged = composer.f(dateFormat) | (dirty & 57344) == 16384;
            Object rememberedValidator = composer.K();
            if (validatorChanged || rememberedValidator == empty) {
                rememberedValidator = new oi2(stateRecord, interactionSource, dateFormat, shapeHolder, invalidPattern, invalidYearRange, invalidNotAllowed, "");
                composer.g0(rememberedValidator);
            }
            oi2 validator = (oi2) rememberedValidator;
            // Uppercasing with Locale.ROOT keeps the result free of locale-specific case rules;
            // the same text feeds both the label and the placeholder.
            String local = dateFormat.a.toUpperCase(Locale.ROOT);
            String labelText = w2c.z(composer, R.string.m3c_date_input_label);
            k97 contentStyle = b82.i0(dla.e(h97.a, 1.0f), contentPadding);
            // Set on every pass, so a stored validator sees the current dateMillis even though it
            // is not rebuilt when dateMillis changes.
            validator.i = dateMillis;
            ku1 label = fv0.H(-752164549, new gi2(labelText, local, 0), composer);
            ku1 placeholder = fv0.H(-1179434278, new hi2(local, 0), composer);
            // Shifting by 3 moves each pair up one slot to the callee's layout: dateMillis bits
            // 1-2 become 4-5 (0x70), onDateChange 7-8, calendarModel 10-11. 0x36006 fills the
            // contentStyle, label and placeholder slots so the callee skips checking them. dirty
            // >> 18 & 0x7e turns datePickerCallback's 524288/1048576 into 2/4 and focusRequester's
            // 4194304/8388608 into 16/32 of changed1.
            int shifted = dirty << 3;
            // inputIndex is always 0 from this caller, so validation and the ni2 object use index
            // 0.
            dateInputTextField(contentStyle, dateMillis, onDateChange, calendarModel, label, placeholder, 0, validator, dateFormat, locale, datePickerCallback, focusRequester, composer, shifted & 0x70 | 0x36006 | shifted & 0x380 | shifted & 0x1c00, dirty >> 18 & 0x7e);
        } else {
            composer.Q();
        }
        // The stored ii2 carries every argument plus the caller's original changed value, not the
        // computed dirty bits.
        kc9 scope = composer.r();
        if (scope != null) {
            scope.d = new ii2(dateMillis, onDateChange, calendarModel, stateRecord, shapeHolder, interactionSource, datePickerCallback, focusRequester, changed, 0);
        }
    }

    public static final void dateInputTextField(k97 contentStyle, Long dateMillis, Function1 onDateChange, l41 calendarModel, ku1 label, ku1 placeholder, int inputIndex, oi2 validator, fi2 dateFormat, Locale locale, qi2 datePickerCallback, yc4 focusRequester, rv1 composeRecomposer, int changed, int changed1) {
        String pattern = dateFormat.c;
        oo4 composer = (oo4) composeRecomposer;
        composer.X(1456309913);
        int dirty;
        // A slot is computed only when the caller left it zero; dateInputContent fills
        // contentStyle, label and placeholder with 6, 24576 and 196608, so on that path those
        // checks are skipped.
        if ((changed & 6) == 0) {
            dirty = (composer.f(contentStyle) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.f(dateMillis) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.h(onDateChange) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            // Bit 4096 of the caller's value picks composer.h over composer.f for calendarModel;
            // the same bit, kept in dirty, later gates extra calendarModel checks in inputChanged
            // and textEffectChanged.
            dirty |= ((changed & 4096) == 0 ? composer.f(calendarModel) : composer.h(calendarModel)) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.h(label) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composer.h(placeholder) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= composer.d(inputIndex) ? 1048576 : 524288;
        }
        if ((changed & 12582912) == 0) {
            dirty |= composer.f(validator) ? 8388608 : 4194304;
        }
        if ((changed & 100663296) == 0) {
            dirty |= composer.f(dateFormat) ? 67108864 : 33554432;
        }
        if ((changed & 805306368) == 0) {
            dirty |= composer.f(locale) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.f(datePickerCallback) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 48) == 0) {
            dirty1 |= composer.f(focusRequester) ? 32 : 16;
        }
        // Same skip rule as dateInputContent, applied to the ten slots of dirty; in dirty1, mask
        // 0x13 against 18 covers bit 0 and the datePickerCallback and focusRequester slots.
        if (composer.N(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18)) {
            int dateBits = dirty & 0x70;
            int formatBits = dirty & 0xe000000;
            int localeBits = dirty & 0x70000000;
            // Each test looks for a slot's upper value: 32 for dateMillis, 67108864 for dateFormat
            // and 536870912 for locale. The non-short-circuit | evaluates all three.
            boolean initialChanged = dateBits == 32 | formatBits == 67108864 | localeBits == 536870912;
            Object initialText = composer.K();
            xvb empty = qv1.a;
            if (initialChanged || initialText == empty) {
                // A null dateMillis, or a null result from calendarModel.a, gives a field that
                // starts empty.
                if (dateMillis == null || (initialText = calendarModel.a(dateMillis.longValue(), pattern, locale)) == null) {
                    initialText = "";
                }
                composer.g0(initialText);
            }
            dhb textState = qaa.U((String) initialText, composer, 2);
            boolean textChanged = composer.f(textState.d().d);
            int validatorBits = dirty & 0x1c00000;
            int indexBits = dirty & 0x380000;
            boolean errorChanged = textChanged | validatorBits == 8388608 | formatBits == 67108864 | localeBits == 536870912 | indexBits == 1048576;
            Object rememberedError = composer.K();
            if (errorChanged || rememberedError == empty) {
                // The length of uza.D1's result is compared with the raw pattern length, so with a
                // 10-character pattern, 9 characters give an empty message and validator.a is not
                // called.
                CharSequence trimmed = uza.D1(textState.d().d);
                // Only a complete input of pattern length gets validated
                String message = trimmed.length() == pattern.length() ? validator.a(calendarModel.j(trimmed.toString(), pattern, locale), inputIndex, locale) : "";
                composer.g0(message);
                rememberedError = message;
            }
            String errorText = (String) rememberedError;
            int calendarBits = dirty & 0x1c00;
            // calendarModel counts when its slot holds 2048, or when bit 4096 is set and
            // composer.f returns true; (dirty & 0x380) == 256 adds onDateChange, which ni2
            // captures.
            boolean inputChanged = formatBits == 67108864 | (calendarBits == 2048 || (dirty & 0x1000) != 0 && composer.f(calendarModel)) | validatorBits == 8388608 | indexBits == 1048576 | localeBits == 536870912 | (dirty & 0x380) == 256;
            Object rememberedInput = composer.K();
            if (inputChanged || rememberedInput == empty) {
                rememberedInput = new ni2(dateFormat, calendarModel, validator, inputIndex, locale, onDateChange);
                composer.g0(rememberedInput);
            }
            ni2 inputTransformation = (ni2) rememberedInput;
            // pi2 takes only dateFormat, so only that slot's upper value 67108864 rebuilds it.
            boolean transformationChanged = formatBits == 67108864;
            Object rememberedTransformation = composer.K();
            if (transformationChanged || rememberedTransformation == empty) {
                rememberedTransformation = new pi2(dateFormat);
                composer.g0(rememberedTransformation);
            }
            pi2 outputTransformation = (pi2) rememberedTransformation;
            boolean noError = uza.d1(errorText);
            float bottomPadding = 16.0f;
            // When uza.d1(errorText) is false, the bottom padding becomes 16 - (0 + 4) = 12
            // instead of 16.
            if (!noError) {
                if (!(16.0f >= 0.0f & 4.0f >= 0.0f & 16.0f >= 0.0f & 0.0f >= 0.0f)) {
                    ze5.a("Padding must be non-negative");
                }
                bottomPadding = 16.0f - (0.0f + 4.0f);
            }
            k97 paddedStyle = b82.m0(contentStyle, 0.0f, 0.0f, 0.0f, bottomPadding, 7);
            boolean errorTextChanged = composer.f(errorText);
            Object rememberedSemantics = composer.K();
            if (errorTextChanged || rememberedSemantics == empty) {
                rememberedSemantics = new zd(errorText, 6);
                composer.g0(rememberedSemantics);
            }
            k97 semanticsStyle = l8a.b(paddedStyle, false, (Function1) rememberedSemantics);
            k97 baseStyle = h97.a;
            // A null focusRequester leaves h97.a unchanged; otherwise ps1.G(baseStyle,
            // focusRequester) is what q joins onto semanticsStyle.
            k97 fieldStyle = semanticsStyle.q(focusRequester != null ? ps1.G(baseStyle, focusRequester) : baseStyle);
            composer.W(1467396926);
            ku1 leadingLabel = fv0.H(-1457245063, new ji2(label, 0), composer);
            composer.p(false);
            // The last argument lifts the placeholder slot (bits 16-18) by 6 to bits 22-24, so
            // 131072 arrives as 8388608. The error flag passed is the negation of
            // uza.d1(errorText).
            or4.d(textState, fieldStyle, false, null, null, leadingLabel, placeholder, fv0.H(-357881838, new hi2(errorText, 1), composer), !uza.d1(errorText), inputTransformation, outputTransformation, new uy5(7, 113), zc3.a0, null, null, datePickerCallback.y, null, composer, dirty << 6 & 0x1c00000);
            Unit unit = Unit.INSTANCE;
            boolean focusChanged = (dirty1 & 0x70) == 32;
            Object focusEffect = composer.K();
            // Rebuilt only when focusRequester's dirty1 slot holds 32, which from dateInputContent
            // comes from its 8388608 bit.
            if (focusChanged || focusEffect == empty) {
                focusEffect = new fa(focusRequester, null, 9);
                composer.g0(focusEffect);
            }
            jxb.k(composer, unit, (Function2) focusEffect);
            boolean dateChanged = dateBits == 32;
            // Covers dateMillis, calendarModel, dateFormat, locale and textState; unlike the focus
            // effect, it goes to jxb.k with dateMillis rather than Unit.INSTANCE.
            boolean textEffectChanged = (calendarBits == 2048 || (dirty & 0x1000) != 0 && composer.h(calendarModel)) | dateChanged | formatBits == 67108864 | localeBits == 536870912 | composer.f(textState);
            Object textEffect = composer.K();
            if (textEffectChanged || textEffect == empty) {
                textEffect = new tw0(dateMillis, calendarModel, dateFormat, locale, textState, null);
                composer.g0(textEffect);
            }
            jxb.k(composer, dateMillis, (Function2) textEffect);
        } else {
            composer.Q();
        }
        // ki2 receives the caller's changed and changed1 exactly as given.
        kc9 scope = composer.r();
        if (scope != null) {
            scope.d = new ki2(contentStyle, dateMillis, onDateChange, calendarModel, label, placeholder, inputIndex, validator, dateFormat, locale, datePickerCallback, focusRequester, changed, changed1);
        }
    }
}
