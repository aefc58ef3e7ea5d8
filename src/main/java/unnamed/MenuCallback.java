package unnamed;

/**
 * Notified when a menu closes and when a submenu is about to open.
 */
public interface MenuCallback {
	void onCloseMenu(ResultEvent menu, boolean allMenusAreClosing);
	boolean onOpenSubMenu(ResultEvent menu);
}
