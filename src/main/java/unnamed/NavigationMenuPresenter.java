/*
 * Connects a menu model to a navigation menu view. It passes the menu in for initialization,
 * refreshes or rebuilds the item views when the menu changes, and saves and restores the selected
 * item and badges across state loss. updateSuspended blocks re-entry: while the view refreshes its
 * items or re-initializes an item view, the presenter's updateMenuView does nothing. The remaining
 * MenuPresenter callbacks do not act on the menu and return false.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.MenuItem;

public final class NavigationMenuPresenter implements MenuPresenter {
    public int id;
    public BottomNavMenuView navigationView;
    /**
     * Set by the view around its own refresh and per-item initialize calls, so callbacks raised by
     * those steps do not trigger a nested update.
     */
    public boolean updateSuspended;

    @Override // unnamed.MenuPresenter
    public final void onCloseMenu(MenuModel menu, boolean z) {
    }

    @Override // unnamed.MenuPresenter
    public final boolean onSubMenuSelected(SubMenuModel subMenu) {
        // Sub-menus, action views and item selection are not handled by this presenter, so each of
        // these returns false.
        return false;
    }

    @Override // unnamed.MenuPresenter
    public final boolean isSelectable() {
        return false;
    }

    @Override // unnamed.MenuPresenter
    public final boolean expandItemActionView(MenuItemModel item) {
        return false;
    }

    @Override // unnamed.MenuPresenter
    public final boolean onMenuItemSelected(MenuItemModel item) {
        return false;
    }

    @Override
    public final void initForMenu(Context context, MenuModel menu) {
        this.navigationView.initialize(menu);
    }

    @Override
    public final void updateMenuView(boolean z) {
        if (!this.updateSuspended) {
            NavigationMenuView menuView = this.navigationView;
            // true forces a full rebuild; false tries to reuse the existing item views first.
            if (z) {
                menuView.buildMenuView();
            } else {
                NavigationMenuItems menuItems = menuView.menuItems;
                // With no items or views built yet there is nothing to refresh.
                if (menuItems == null || menuView.itemViews == null) {
                    return;
                }
                menuView.presenter.updateSuspended = true;
                menuView.menuItems.refresh();
                menuView.presenter.updateSuspended = false;
                // Views are reused only when the item count equals the view count and every view
                // still fits its item. Any mismatch breaks out of the loop and falls through to
                // the full rebuild.
                if (menuView.itemViews != null && (menuItems = menuView.menuItems) != null && menuItems.items.size() == menuView.itemViews.length) {
                    int i2 = 0;
                    while (true) {
                        if (i2 >= menuView.itemViews.length) {
                            // Remembers the old selection. The scan then re-selects from the
                            // checked state, and if several items are checked the last one wins.
                            int i3 = menuView.selectedItemId;
                            int size2 = menuView.menuItems.items.size();
                            for (int i4 = 0; i4 < size2; i4++) {
                                MenuItem item = menuView.menuItems.getItem(i4);
                                if (item.isChecked()) {
                                    menuView.setCheckedItem(item);
                                    menuView.selectedItemId = item.getItemId();
                                    menuView.selectedItemPosition = i4;
                                }
                            }
                            // The transition runs only when the selected id actually changed.
                            if (i3 != menuView.selectedItemId) {
                                ItemTransition transition = menuView.itemTransition;
                                if (transition != null) {
                                    TransitionRunner.beginDelayedTransition(menuView, transition);
                                }
                            }
                            int i5 = menuView.labelVisibilityMode;
                            int currentVisibleContentItemCount = menuView.getCurrentVisibleContentItemCount();
                            // Shifting mode: a set label mode decides it directly, with 0 meaning
                            // shifting. The automatic mode (-1) shifts only above three visible
                            // items, so four items shift and three do not.
                            if (i5 != -1) {
                                z = i5 == 0;
                            } else if (currentVisibleContentItemCount > 3) {
                                z = true;
                            }
                            for (int i6 = 0; i6 < size2; i6++) {
                                menuView.presenter.updateSuspended = true;
                                menuView.itemViews[i6].setExpanded(menuView.expanded);
                                NavigationItemView itemView = menuView.itemViews[i6];
                                if (itemView instanceof LabeledItemView) {
                                    LabeledItemView labeledItemView = (LabeledItemView) itemView;
                                    labeledItemView.setLabelVisibilityMode(menuView.labelVisibilityMode);
                                    labeledItemView.setItemIconGravity(menuView.itemIconGravity);
                                    labeledItemView.setItemGravity(menuView.itemGravity);
                                    labeledItemView.setShifting(z);
                                }
                                if (menuView.menuItems.getItem(i6) instanceof MenuItemModel) {
                                    menuView.itemViews[i6].initialize((MenuItemModel) menuView.menuItems.getItem(i6));
                                }
                                menuView.presenter.updateSuspended = false;
                            }
                            return;
                        } else {
                            // Divider items must have divider views, items with sub-menus
                            // subheader views, and plain items labeled views.
                            if ((menuView.menuItems.getItem(i2) instanceof DividerMenuItem) && !(menuView.itemViews[i2] instanceof DividerItemView)) {
                                break;
                            }
                            boolean z2 = menuView.menuItems.getItem(i2).hasSubMenu() && !(menuView.itemViews[i2] instanceof SubheaderItemView);
                            boolean z3 = !menuView.menuItems.getItem(i2).hasSubMenu() && !(menuView.itemViews[i2] instanceof LabeledItemView);
                            if (!(menuView.menuItems.getItem(i2) instanceof DividerMenuItem) && (z2 || z3)) {
                                break;
                            }
                            i2++;
                        }
                    }
                }
                menuView.buildMenuView();
            }
        }
    }

    @Override
    public final void restoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof NavigationSavedState) {
            NavigationMenuView menuView = this.navigationView;
            NavigationSavedState savedState = (NavigationSavedState) parcelable;
            int i = savedState.selectedItemId;
            int size = menuView.menuItems.items.size();
            // Selects the first item whose id matches the saved id; if none matches, the current
            // selection is kept.
            for (int i2 = 0; i2 < size; i2++) {
                MenuItem item = menuView.menuItems.getItem(i2);
                if (i == item.getItemId()) {
                    menuView.selectedItemId = i;
                    menuView.selectedItemPosition = i2;
                    menuView.setCheckedItem(item);
                    break;
                }
            }
            Context context = this.navigationView.getContext();
            SparseArray sparseArray = savedState.badgeStates;
            // Rebuilds live badges from their saved states; a null saved state stays null.
            SparseArray<BadgeIcon> sparseArray2 = new SparseArray<>(sparseArray.size());
            for (int i3 = 0; i3 < sparseArray.size(); i3++) {
                int keyAt = sparseArray.keyAt(i3);
                BadgeSavedState valueAt = (BadgeSavedState) sparseArray.valueAt(i3);
                sparseArray2.put(keyAt, valueAt != null ? new BadgeIcon(context, valueAt) : null);
            }
            NavigationMenuView view = this.navigationView;
            SparseArray<BadgeIcon> sparseArray3 = view.badgeDrawables;
            for (int i4 = 0; i4 < sparseArray2.size(); i4++) {
                int keyAt2 = sparseArray2.keyAt(i4);
                // Keys already present in the view keep their existing badge; only missing keys
                // are added.
                if (sparseArray3.indexOfKey(keyAt2) < 0) {
                    sparseArray3.append(keyAt2, sparseArray2.get(keyAt2));
                }
            }
            NavigationItemView[] itemViews = view.itemViews;
            if (itemViews != null) {
                // Badges are attached by matching the item view's id to the badge key; only
                // labeled item views take badges.
                for (NavigationItemView itemView : itemViews) {
                    if (itemView instanceof LabeledItemView) {
                        LabeledItemView labeledItemView = (LabeledItemView) itemView;
                        BadgeIcon badge = sparseArray3.get(labeledItemView.getId());
                        if (badge != null) {
                            labeledItemView.setBadge(badge);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final Parcelable saveInstanceState() {
        // Saves the selected id and each badge's saved state under the same key, storing null for
        // keys with no badge.
        NavigationSavedState savedState = new NavigationSavedState();
        savedState.selectedItemId = this.navigationView.getSelectedItemId();
        SparseArray<BadgeIcon> badgeDrawables = this.navigationView.getBadgeDrawables();
        ParcelableSparseArray states = new ParcelableSparseArray();
        for (int i = 0; i < badgeDrawables.size(); i++) {
            int keyAt = badgeDrawables.keyAt(i);
            BadgeIcon valueAt = badgeDrawables.valueAt(i);
            states.put(keyAt, valueAt != null ? valueAt.state.savedState : null);
        }
        savedState.badgeStates = states;
        return savedState;
    }

    @Override
    public final int getId() {
        return this.id;
    }
}
