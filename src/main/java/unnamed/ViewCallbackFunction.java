/*
 * Function object with two behaviours chosen by kind. Kind 0 forwards an accessibility event from
 * the host's view to its parent. Any other kind re-registers snapshot read observation for a
 * scope.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewCallbackFunction implements Function1 {
    public final ComposeViewHost host;
    public final int kind;

    public ViewCallbackFunction(ComposeViewHost host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                AccessibilityEvent event = (AccessibilityEvent) arg;
                View view = this.host.view;
                // The parent's boolean answer, boxed, becomes the function result.
                return view.getParent().requestSendAccessibilityEvent(view, event);
            default:
                ObservedScope target = (ObservedScope) arg;
                // Observation is renewed only when the scope's owners contain the scope itself;
                // either way Unit is returned.
                if (target.owners.contains(target)) {
                    SnapshotObserver snapshotObserver = this.host.view.getSnapshotObserver();
                    snapshotObserver.observer.observeReads(target, this.host.observeCallback, new DelegatingClickListener(3, target, this.host));
                }
                return Unit.INSTANCE;
        }
    }
}
