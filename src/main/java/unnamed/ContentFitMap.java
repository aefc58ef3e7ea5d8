/*
 * Maps each ContentFit constant's ordinal to a fixed case number (CONTAIN 1, FILL 2, COVER 3) so a
 * switch can branch on it. Other constants stay 0, and constants absent at runtime are skipped.
 */
package unnamed;

import expo.modules.video.enums.ContentFit;

public abstract class ContentFitMap {
    public static final int[] $SwitchMap$expo$modules$video$enums$ContentFit;

    static {
        int[] is = new int[ContentFit.values().length];
        try {
            is[ContentFit.CONTAIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ContentFit.FILL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ContentFit.COVER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$expo$modules$video$enums$ContentFit = is;
    }
}
