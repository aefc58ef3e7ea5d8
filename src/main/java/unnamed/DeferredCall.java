package unnamed;

import android.view.View;

/** Work posted for later that captures an owner and an argument, one kind per caller. */
public final class DeferredCall implements Runnable, View.OnLayoutChangeListener {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public DeferredCall(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 20: {
                ChatFilterBar bar = (ChatFilterBar) this.owner;
                // The selected pill had no width yet. A bar still waiting for its layout (a hidden
                // bar waits until it is shown) retries after that layout rather than posting again
                // on every message.
                if (bar.isLaidOut() && !bar.isLayoutRequested()) {
                    bar.scrollToFilter((String) this.argument, false);
                } else {
                    bar.addOnLayoutChangeListener(this);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        ((ChatFilterBar) this.owner).scrollToFilter((String) this.argument, false);
    }
}
