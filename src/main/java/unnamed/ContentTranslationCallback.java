/*
 * Singleton ViewTranslationCallback that drives translation for a RecyclerHostView through its
 * TranslationController. Each callback first writes the target state to the controller, then asks
 * collectViews for a ViewSet and walks its table of keys and control words. For every filled slot
 * it reads the semantics configuration of the record's node owner and may fire a translation
 * action from it. All three callbacks return true whatever they find, including when no node has
 * an action.
 */
package unnamed;

import android.view.View;
import android.view.translation.ViewTranslationCallback;

import kotlin.jvm.functions.Function1;

public final class ContentTranslationCallback implements ViewTranslationCallback {
    public static final ContentTranslationCallback INSTANCE = new ContentTranslationCallback();

    /**
     * Sets SHOW_ORIGINAL, then runs CLEAR_TRANSLATION on every collected node whose IS_TRANSLATED
     * lookup is non-null, whether true or false. Nodes lacking the key or the action are passed
     * over, and the action's Boolean result is ignored.
     */
    public final boolean onClearTranslation(View view) {
        // The cast throws ClassCastException for any view that is not a RecyclerHostView.
        RecyclerHostView v = (RecyclerHostView) view;
        TranslationController translationController = v.getContentCaptureManager$ui();
        // getClass() makes a null controller fail with NullPointerException before the state is
        // written.
        translationController.getClass();
        translationController.state = TranslationState.SHOW_ORIGINAL;
        ViewSet viewSet = translationController.collectViews();
        Object[] keys = viewSet.keys;
        long[] control = viewSet.control;
        // The scan covers words 0 through length, so the final control word is never read, and
        // fewer than two words means nothing is visited. Three words give length 1.
        int length = control.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                // Each control word packs eight slot bytes; a byte below 0x80 marks a filled slot.
                long j = control[i];
                // When the masked test equals the constant, the whole word is skipped without
                // touching keys.
                if ((((~j) << 7) & j & -9187201950435737472L) != -9187201950435737472L) {
                    // slotCount is 8 for every word before index length and 7 for the word at
                    // length, because ~(i - length) is negative only when i equals length. With
                    // length 1, word 0 scans 8 slots and word 1 scans 7.
                    int slotCount = 8 - (~(i - length) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((j & 255) < 128) {
                            // Slot s of word i maps to keys[i * 8 + s], so word 1, slot 2 reads
                            // keys[10].
                            ViewRecord viewRecord = (ViewRecord) keys[(i << 3) + slot];
                            SemanticsConfiguration configuration = viewRecord.node.owner.config;
                            if (configuration.get(SemanticsKeys.IS_TRANSLATED) != null) {
                                AccessibilityAction action = (AccessibilityAction) configuration.get(SemanticsActions.CLEAR_TRANSLATION);
                                if (action != null) {
                                    ValueSupplier supplier = (ValueSupplier) action.action;
                                    if (supplier != null) {
                                        Boolean invoke = (Boolean) supplier.invoke();
                                    }
                                }
                            }
                        }
                        // Shifting brings the next slot's byte into the low eight bits.
                        j >>= 8;
                    }
                    // Only the final word has fewer than eight slots, so the scan ends after it.
                    if (slotCount != 8) {
                        return true;
                    }
                }
                if (i == length) {
                    return true;
                }
                i++;
            }
        }
        return true;
    }

    /**
     * Same scan as onClearTranslation, but only nodes whose IS_TRANSLATED equals TRUE under
     * StringUtils.equal get TOGGLE_TRANSLATION invoked with FALSE. Nodes marked FALSE or not
     * marked are left alone.
     */
    public final boolean onHideTranslation(View view) {
        RecyclerHostView v = (RecyclerHostView) view;
        TranslationController translationController = v.getContentCaptureManager$ui();
        translationController.getClass();
        translationController.state = TranslationState.SHOW_ORIGINAL;
        ViewSet viewSet = translationController.collectViews();
        Object[] keys = viewSet.keys;
        long[] control = viewSet.control;
        int length = control.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                // Each control word packs eight slot bytes; a byte below 0x80 marks a filled slot.
                long j = control[i];
                if ((((~j) << 7) & j & -9187201950435737472L) != -9187201950435737472L) {
                    int slotCount = 8 - (~(i - length) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((j & 255) < 128) {
                            ViewRecord viewRecord = (ViewRecord) keys[(i << 3) + slot];
                            SemanticsConfiguration configuration = viewRecord.node.owner.config;
                            if (StringUtils.equal(configuration.get(SemanticsKeys.IS_TRANSLATED), Boolean.TRUE)) {
                                AccessibilityAction action = (AccessibilityAction) configuration.get(SemanticsActions.TOGGLE_TRANSLATION);
                                if (action != null) {
                                    Function1 function1 = (Function1) action.action;
                                    if (function1 != null) {
                                        Boolean invoke = (Boolean) function1.invoke(Boolean.FALSE);
                                    }
                                }
                            }
                        }
                        j >>= 8;
                    }
                    if (slotCount != 8) {
                        return true;
                    }
                }
                if (i == length) {
                    return true;
                }
                i++;
            }
        }
        return true;
    }

    /**
     * Mirror of onHideTranslation: TOGGLE_TRANSLATION is invoked with TRUE only on nodes whose
     * IS_TRANSLATED equals FALSE, so nodes already translated are not toggled again.
     */
    public final boolean onShowTranslation(View view) {
        RecyclerHostView v = (RecyclerHostView) view;
        TranslationController translationController = v.getContentCaptureManager$ui();
        translationController.getClass();
        // The state is set before scanning, so it changes even when no node is toggled.
        translationController.state = TranslationState.SHOW_TRANSLATED;
        ViewSet viewSet = translationController.collectViews();
        Object[] keys = viewSet.keys;
        long[] control = viewSet.control;
        int length = control.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                // Each control word packs eight slot bytes; a byte below 0x80 marks a filled slot.
                long j = control[i];
                if ((((~j) << 7) & j & -9187201950435737472L) != -9187201950435737472L) {
                    int slotCount = 8 - (~(i - length) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((j & 255) < 128) {
                            ViewRecord viewRecord = (ViewRecord) keys[(i << 3) + slot];
                            SemanticsConfiguration configuration = viewRecord.node.owner.config;
                            if (StringUtils.equal(configuration.get(SemanticsKeys.IS_TRANSLATED), Boolean.FALSE)) {
                                AccessibilityAction action = (AccessibilityAction) configuration.get(SemanticsActions.TOGGLE_TRANSLATION);
                                if (action != null) {
                                    Function1 function1 = (Function1) action.action;
                                    if (function1 != null) {
                                        Boolean invoke = (Boolean) function1.invoke(Boolean.TRUE);
                                    }
                                }
                            }
                        }
                        j >>= 8;
                    }
                    if (slotCount != 8) {
                        return true;
                    }
                }
                if (i == length) {
                    return true;
                }
                i++;
            }
        }
        return true;
    }
}
