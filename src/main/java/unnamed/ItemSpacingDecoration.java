/*
 * Adds a gap after every item except the last in a playlist list, with size and side set by the
 * mode given at construction. Mode 0 uses 12 dp on the trailing edge, which is the left side in a
 * right-to-left layout; any other mode always puts 16 dp on the right.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import expo.modules.eternalplaylist.EternalPlayListView;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final EternalPlayListView listView;
    public final int mode;

    public ItemSpacingDecoration(EternalPlayListView eternalPlayListView, int i) {
        this.mode = i;
        this.listView = eternalPlayListView;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State listState) {
        int position = -1;
        switch (this.mode) {
            case 0:
                rect.getClass();
                view.getClass();
                listState.getClass();
                position = recyclerView.getChildAdapterPosition(view);
                int b = listState.getItemCount() - 1;
                EternalPlayListView eternalPlayListView = this.listView;
                // getChildAdapterPosition returns -1 for a view no longer in the adapter, which is
                // below the last index, so such a view still gets the gap.
                int i = position < b ? DpUtils.dp(eternalPlayListView, 12.0d) : 0;
                // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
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
                position = recyclerView.getChildAdapterPosition(view);
                rect.right = position < listState.getItemCount() - 1 ? DpUtils.dp(this.listView, 16.0d) : 0;
                return;
        }
    }
}
