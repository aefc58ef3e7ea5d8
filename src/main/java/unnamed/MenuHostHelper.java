/*
 * Keeps an ordered list of menu providers with optional lifecycle cleanups, offers each selected
 * item to the providers in order, and invalidates the menu whenever a provider is removed.
 */
package unnamed;

import android.view.MenuItem;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuHostHelper {
    public final Runnable invalidateMenu;
    /**
     * A copy-on-write list lets providers be removed while onMenuItemSelected iterates, because
     * iteration works on a snapshot.
     */
    public final CopyOnWriteArrayList providers = new CopyOnWriteArrayList();
    public final HashMap providerCleanups = new HashMap();

    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // The first provider that returns true consumes the item, and later providers are not
        // asked; each provider is cast to MenuProviderAdapter.
        for (MenuProvider menuProvider : (CopyOnWriteArrayList<MenuProvider>) this.providers) {
            if (((MenuProviderAdapter) menuProvider).delegate.onMenuItemSelected(menuItem)) {
                return true;
            }
        }
        return false;
    }

    public MenuHostHelper(Runnable sOnInvalidateMenuCallback) {
        this.invalidateMenu = sOnInvalidateMenuCallback;
    }

    public final void removeMenuProvider(MenuProvider menuProvider) {
        this.providers.remove(menuProvider);
        // The cleanup is optional; when one exists, its observer is detached from the lifecycle
        // and cleared.
        MenuProviderCleanup sMenuProviderCleanup = (MenuProviderCleanup) this.providerCleanups.remove(menuProvider);
        if (sMenuProviderCleanup != null) {
            sMenuProviderCleanup.lifecycle.removeObserver(sMenuProviderCleanup.observer);
            sMenuProviderCleanup.observer = null;
        }
        // Invalidation runs even when the provider was never registered.
        this.invalidateMenu.run();
    }
}
