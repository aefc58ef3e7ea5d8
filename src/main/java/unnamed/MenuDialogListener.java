/*
 * Shows a MenuBuilder's items in an AlertDialog. A click runs the item at that list position,
 * dismissal tells the presenter the menu closed, and a tracked MENU or BACK press closes the menu
 * and the dialog. The callbacks read menu, dialog and adapter without null checks, except
 * onCloseMenu's check on dialog, so these fields need to be set before events arrive.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ListMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public final class MenuDialogListener implements
		DialogInterface.OnKeyListener,
		DialogInterface.OnClickListener,
		DialogInterface.OnDismissListener,
		MenuCallback {
	public MenuBuilder menu;
	public AlertDialog dialog;
	public ListMenuPresenter adapter;

	@Override
	public final void onClick(DialogInterface d0, int pos) {
		// the presenter's item adapter is created lazily
		this.menu.performItemAction((MenuItemImpl) this.adapter.getAdapter().getItem(pos), null, 0);
	}

	@Override
	public final void onDismiss(DialogInterface d0) {
		this.adapter.onCloseMenu(this.menu, true);
	}

	@Override
	public final boolean onKey(DialogInterface d0, int key, KeyEvent event) {
		MenuBuilder m = this.menu;

		// Keys other than MENU and BACK go straight to the menu as shortcuts.
		if (key != KeyEvent.KEYCODE_MENU && key != KeyEvent.KEYCODE_BACK) {
			return m.performShortcut(key, event, 0);
		}

		var action = event.getAction();
		// The first DOWN of MENU or BACK starts tracking through the decor view's dispatcher state
		// and consumes the event. If the window, decor view or dispatcher state is missing, the
		// key is treated as a shortcut instead.
		if (action == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
			var window = this.dialog.getWindow();
			if (window == null) return m.performShortcut(key, event, 0);

			var decorView = window.getDecorView();
			if (decorView == null) return m.performShortcut(key, event, 0);

			var dispatcherState = decorView.getKeyDispatcherState();
			if (dispatcherState == null) return m.performShortcut(key, event, 0);

			dispatcherState.startTracking(event, this);
			return true;
		} else if (action == KeyEvent.ACTION_UP) {
			if (!event.isCanceled()) {
				var window = this.dialog.getWindow();
				if (window == null) return m.performShortcut(key, event, 0);

				var decorView = window.getDecorView();
				if (decorView == null) return m.performShortcut(key, event, 0);

				var state = decorView.getKeyDispatcherState();
				if (state == null) return m.performShortcut(key, event, 0);

				if (state.isTracking(event)) {
					m.close(true);
					d0.dismiss();
					return true;
				}
			}
		}

		return m.performShortcut(key, event, 0);
	}

	@Override
	public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
		// Ignores the close of any other menu unless all menus are closing.
		if (!allMenusAreClosing && menu != this.menu) return;

		var dialog = this.dialog;
		if (dialog != null) dialog.dismiss();
	}

	@Override
	public final boolean onOpenSubMenu(MenuBuilder subMenu) {
		// Always returns false, so no submenu opens from here.
		return false;
	}
}
