/*
 * Long-click handler for one inbox row that opens the list view's menu for that row at the
 * captured anchor, ignoring which view was actually pressed. Returning true consumes the long
 * click, so no ordinary click follows it.
 */
package unnamed;

import android.view.View;

import expo.modules.eternalinboxlist.EternalInboxListView;

public final class InboxItemLongClickListener implements View.OnLongClickListener {
    public final EternalInboxListView listView;
    public final InboxRow item;
    public final View anchor;

    public InboxItemLongClickListener(EternalInboxListView eternalInboxListView, InboxRow inboxItem, View menuAnchor) {
        this.listView = eternalInboxListView;
        this.item = inboxItem;
        this.anchor = menuAnchor;
    }

    @Override
    public final boolean onLongClick(View view) {
        InboxRow inboxItem = this.item;
        View menuAnchor = this.anchor;
        this.listView.showMenu(menuAnchor, inboxItem);
        return true;
    }
}
