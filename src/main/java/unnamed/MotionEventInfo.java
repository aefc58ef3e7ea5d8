/*
 * Snapshot of one pointer event. It holds the pointer changes and, when a platform MotionEvent
 * stands behind the event, that event's classification, button state and meta state. It also
 * reduces the event to a single action type code. With no platform event, the code is derived from
 * the pointer changes instead. The constructor does all the work; afterwards only actionType can
 * change.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;
import androidx.compose.ui.input.pointer.InternalPointerEvent;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;

import java.util.List;

public final class MotionEventInfo {
    public final List pointers;
    /**
     * The only mutable field, so the derived action type can be overwritten after construction.
     */
    public int actionType;
    public final int buttonState;
    public final int classification;
    public final int metaState;
    public final InternalPointerEvent source;

    public MotionEventInfo(List list, InternalPointerEvent pointerEventData) {
        this.pointers = list;
        this.source = pointerEventData;
        int n2 = Build.VERSION.SDK_INT;
        MotionEvent event;
        // getClassification exists only from API 29, so older devices and missing events get 0.
        this.classification = n2 >= 29 && (event = this.currentEvent()) != null ? event.getClassification() : 0;
        // currentEvent() is called again for each field; it returns the same event each time while
        // source is unchanged.
        this.buttonState = (event = this.currentEvent()) != null ? event.getButtonState() : 0;
        this.metaState = (event = this.currentEvent()) != null ? event.getMetaState() : 0;
        event = this.currentEvent();
        int type;
        if (event == null) {
            // Without a platform event, derive the action from the pointer changes.
            type = 3;
            // Pointers are scanned in list order, with up checked before down for each pointer.
            // The first match wins: up gives 2, down gives 1, and no change leaves 3.
            int size = list.size();
            for (int n3 = 0; n3 < size; ++n3) {
                PointerInputChange change = (PointerInputChange)list.get(n3);
                if (PointerEventKt.changedToUp(change)) {
                    type = 2;
                    break;
                }
                if (PointerEventKt.changedToDown(change)) {
                    type = 1;
                    break;
                }
            }
        } else {
            // Classification values 3 and 5 are checked only from API 34. On older devices both
            // flags stay false, so only the plain codes are produced.
            boolean bl2 = n2 >= 34 && event.getClassification() == 3;
            boolean bl = n2 >= 34 && event.getClassification() == 5;
            switch (event.getActionMasked()) {
                // Masked action 10 (ACTION_HOVER_EXIT) maps to 5, 9 to 4, and 8 to 6, whatever the
                // classification.
                case 10: {
                    type = 5;
                    break;
                }
                case 9: {
                    type = 4;
                    break;
                }
                case 8: {
                    type = 6;
                    break;
                }
                // ACTION_MOVE and ACTION_HOVER_MOVE share this branch. Classification 3 gives 11,
                // classification 5 gives 8, and anything else gives 3.
                case 2:
                case 7: {
                    if (bl2) {
                        type = 11;
                        break;
                    }
                    if (bl) {
                        type = 8;
                        break;
                    }
                    type = 3;
                    break;
                }
                case 6: {
                    if (bl2) {
                        type = 12;
                        break;
                    }
                    if (bl) {
                        type = 9;
                        break;
                    }
                    type = 2;
                    break;
                }
                // For example, ACTION_POINTER_DOWN with classification 3 on API 34 gives 10;
                // without a classification it gives 1.
                case 5: {
                    if (bl2) {
                        type = 10;
                        break;
                    }
                    if (bl) {
                        type = 7;
                        break;
                    }
                    type = 1;
                    break;
                }
                // Only classification 3 is checked for UP and DOWN, so classification 5 still
                // yields the plain codes 2 and 1.
                case 1: {
                    type = bl2 ? 12 : 2;
                    break;
                }
                case 0: {
                    type = bl2 ? 10 : 1;
                    break;
                }
                // Other masked actions, such as ACTION_CANCEL, map to 0.
                default: {
                    type = 0;
                    break;
                }
            }
        }
        this.actionType = type;
    }

    /**
     * Null when there is no source. Otherwise the platform event behind its PointerInputEvent.
     */
    public final MotionEvent currentEvent() {
        InternalPointerEvent pointerEventData = this.source;
        if (pointerEventData != null) {
            return pointerEventData.getPointerInputEvent().getMotionEvent();
        }
        return null;
    }
}
