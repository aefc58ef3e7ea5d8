/*
 * Builds a table that maps each TintStyle ordinal to a fixed case number from 1 to 21, for switch
 * statements over TintStyle. A switch looks up the number at the style's ordinal and branches on
 * it, so reordering the enum's constants does not change which branch runs. Slots for constants
 * not listed here stay 0, which matches no numbered case.
 */
package unnamed;

import expo.modules.blur.enums.TintStyle;

public abstract class TintStyleSwitchMap {
    /**
     * Indexed by TintStyle ordinal, with case numbers 1 to 21 and 0 for any constant without an
     * assignment.
     */
    public static final int[] $SwitchMap$expo$modules$blur$enums$TintStyle;

    static {
        // The table is sized from the enum's values() at class load, so every ordinal of the
        // loaded enum is in range.
        int[] iArr = new int[TintStyle.values().length];
        // Each assignment catches NoSuchFieldError, so a constant absent from the loaded enum
        // leaves its slot 0 instead of failing class initialization.
        try {
            iArr[TintStyle.EXTRA_LIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[TintStyle.LIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[TintStyle.SYSTEM_MATERIAL_LIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[TintStyle.SYSTEM_ULTRA_THIN_MATERIAL_LIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr[TintStyle.SYSTEM_THICK_MATERIAL_LIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            iArr[TintStyle.PROMINENT.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            iArr[TintStyle.DEFAULT.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            iArr[TintStyle.SYSTEM_MATERIAL.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            iArr[TintStyle.DARK.ordinal()] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            iArr[TintStyle.SYSTEM_MATERIAL_DARK.ordinal()] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            iArr[TintStyle.REGULAR.ordinal()] = 11;
        } catch (NoSuchFieldError e11) {
        }
        try {
            iArr[TintStyle.SYSTEM_ULTRA_THIN_MATERIAL.ordinal()] = 12;
        } catch (NoSuchFieldError e12) {
        }
        try {
            iArr[TintStyle.SYSTEM_THICK_MATERIAL.ordinal()] = 13;
        } catch (NoSuchFieldError e13) {
        }
        try {
            iArr[TintStyle.SYSTEM_CHROME_MATERIAL.ordinal()] = 14;
        } catch (NoSuchFieldError e14) {
        }
        try {
            iArr[TintStyle.SYSTEM_CHROME_MATERIAL_LIGHT.ordinal()] = 15;
        } catch (NoSuchFieldError e15) {
        }
        try {
            iArr[TintStyle.SYSTEM_THICK_MATERIAL_DARK.ordinal()] = 16;
        } catch (NoSuchFieldError e16) {
        }
        try {
            iArr[TintStyle.SYSTEM_THIN_MATERIAL_LIGHT.ordinal()] = 17;
        } catch (NoSuchFieldError e17) {
        }
        try {
            iArr[TintStyle.SYSTEM_THIN_MATERIAL_DARK.ordinal()] = 18;
        } catch (NoSuchFieldError e18) {
        }
        try {
            iArr[TintStyle.SYSTEM_ULTRA_THIN_MATERIAL_DARK.ordinal()] = 19;
        } catch (NoSuchFieldError e19) {
        }
        try {
            iArr[TintStyle.SYSTEM_CHROME_MATERIAL_DARK.ordinal()] = 20;
        } catch (NoSuchFieldError e20) {
        }
        try {
            iArr[TintStyle.SYSTEM_THIN_MATERIAL.ordinal()] = 21;
        } catch (NoSuchFieldError e21) {
        }
        // The table is published only after every slot is filled.
        $SwitchMap$expo$modules$blur$enums$TintStyle = iArr;
    }
}
