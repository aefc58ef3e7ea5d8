/*
 * Pending fragment operation that builds one reordering-allowed transaction when applied. The
 * transaction adds the screen fragment to containerId, optionally on the back stack under the
 * screen's key, gives it an op of kind 8 and commits.
 */
package unnamed;

import com.swmansion.rnscreens.gamma.stack.screen.StackScreenFragment;

public final class SetPrimaryScreenAction extends PendingFragmentOp {
    public final StackScreenFragment screen;
    public final int containerId;
    public final boolean addToBackStack;

    @Override
    public final void apply(final FragmentController manager, final ContainerInfo container) {
        final StackScreenFragment screen = this.screen;
        container.getClass();
        final FragmentTransactionRecord transaction = new FragmentTransactionRecord(manager);
        transaction.reorderingAllowed = true;
        if (this.addToBackStack) {
            // The back-stack entry is named by the key read through screen.a.
            final String screenKey = screen.a.getScreenKey();
            // If the transaction does not allow the back stack, fail is called and the method
            // returns before anything is added or committed.
            if (!transaction.backStackAllowed) {
                ResultCallback3.fail("This FragmentTransaction is not allowed to be added to the back stack.");
                return;
            }

            transaction.addToBackStack = true;
            transaction.backStackName = screenKey;
        }

        transaction.add(this.containerId, screen, null);
        final FragmentController attachedManager = screen.mFragmentManager;
        // A screen already attached to another manager goes to failWithFragment instead of getting
        // the kind-8 op; if that call returns, the commit below still runs.
        if (attachedManager != null && attachedManager != transaction.manager) {
            ConcurrentModificationThrower.failWithFragment(screen, "Cannot setPrimaryNavigation for Fragment attached to a different FragmentManager. Fragment ");
        } else {
            transaction.addOp(new FragmentOp(screen, 8));
        }
        transaction.commit(true, true);
    }

    public SetPrimaryScreenAction(final StackScreenFragment screen, final int containerId, final boolean addToBackStack) {
        this.screen = screen;
        this.containerId = containerId;
        this.addToBackStack = addToBackStack;
    }
}
