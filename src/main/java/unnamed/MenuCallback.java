/*
 * Callback for a menu closing and for a submenu opening; MenuDialogListener implements it.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuCallback {
	void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
	boolean onOpenSubMenu(MenuBuilder menu);
}
