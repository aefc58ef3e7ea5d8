package unnamed;

import android.os.SystemClock;
import android.view.View;

import expo.modules.eternalchat.EternalChatPickerView;

/**
 * A tap on a picker card: an enabled item sends onAction with its id, the card as the anchor.
 * Taps right after a drag of the tray are dropped, as the section buttons do.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final EternalChatPickerView picker;
    public final PickerRow row;
    public final CardViewHolder holder;

    public ItemClickListener(EternalChatPickerView picker, PickerRow row, CardViewHolder holder) {
        this.picker = picker;
        this.row = row;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (row.item == null || row.disabled || SystemClock.uptimeMillis() < picker.getSuppressTapUntil()) {
            return;
        }
        picker.emit(row.sessionKey, row.item.id, holder.card, true);
    }
}
