/*
 * Maps DecodeFormat ordinals to switch labels: ARGB_8888 to 1, RGB_565 to 2, and any other
 * constant to 0.
 */
package unnamed;

import expo.modules.image.records.DecodeFormat;

// Lookup table for switching over DecodeFormat values.
public abstract class DecodeFormatMapping {
    public static final int[] $SwitchMap$expo$modules$image$records$DecodeFormat;

    static {
        final int[] table = new int[DecodeFormat.values().length];
        // NoSuchFieldError is caught, so a constant missing at runtime just leaves its slot at 0.
        try {
            table[DecodeFormat.ARGB_8888.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[DecodeFormat.RGB_565.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$expo$modules$image$records$DecodeFormat = table;
    }
}
