package unnamed;

import android.view.View;

import expo.modules.eternalinboxlist.EternalInboxListView;

public final class InboxItemLongClickListener implements View.OnLongClickListener {
    public final EternalInboxListView listView;
    public final InboxItem item;
    public final MenuAnchor anchor;

    public InboxItemLongClickListener(EternalInboxListView eternalInboxListView, InboxItem inboxItem, MenuAnchor menuAnchor) {
        this.listView = eternalInboxListView;
        this.item = inboxItem;
        this.anchor = menuAnchor;
    }

    /**
     * Shows the menu for the item and anchor captured at creation. Returning true consumes the
     * long press, so no click follows it.
     */
    @Override
    public final boolean onLongClick(View view) {
        InboxItem inboxItem = this.item;
        MenuAnchor menuAnchor = this.anchor;
        this.listView.showMenu(inboxItem, menuAnchor);
        return true;
    }
}
