package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import expo.modules.eternalplaylist.EternalPlayListView;

public final class ItemSpacingDecoration extends ListItemDecoration {
    public final EternalPlayListView listView;
    public final int mode;

    public ItemSpacingDecoration(EternalPlayListView eternalPlayListView, int i) {
        this.mode = i;
        this.listView = eternalPlayListView;
    }

    /**
     * Adds a gap after every item except the last. Mode 0 uses 12dp, placed on the left in RTL
     * layouts and on the right otherwise. Other modes always use 16dp on the right.
     */
    @Override
    public final void computeOffsets(Rect rect, View view, RecyclerView recyclerView, ListState listState) {
        // position stays -1 when no holder or owner is found, which counts as not being last
        // whenever there is at least one item.
        int position = -1;
        switch (this.mode) {
            case 0:
                rect.getClass();
                view.getClass();
                listState.getClass();
                ListViewHolder holder = RecyclerView.L(view);
                if (holder != null) {
                    RecyclerView owner = holder.owner;
                    if (owner != null) {
                        position = owner.I(holder);
                    }
                }
                int b = listState.itemCount() - 1;
                EternalPlayListView eternalPlayListView = this.listView;
                int i = position < b ? DpUtils.dpToPx(eternalPlayListView, 12.0d) : 0;
                // Layout direction 1 is RTL.
                if (recyclerView.getLayoutDirection() == 1) {
                    rect.left = i;
                    return;
                } else {
                    rect.right = i;
                    return;
                }
            default:
                rect.getClass();
                view.getClass();
                listState.getClass();
                ListViewHolder viewHolder = RecyclerView.L(view);
                if (viewHolder != null) {
                    RecyclerView ownerView = viewHolder.owner;
                    if (ownerView != null) {
                        position = ownerView.I(viewHolder);
                    }
                }
                rect.right = position < listState.itemCount() - 1 ? DpUtils.dpToPx(this.listView, 16.0d) : 0;
                return;
        }
    }
}
