/*
 * Holds a weakly referenced target, an attached flag, a ReloadScreenConfig state and a callback
 * bound to this holder; the target starts unset.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakTargetHolder {
    public boolean attached;
    public final m32 stateFlow;
    public final WeakTargetCallback scope;
    public WeakReference targetRef = null;
    public ReloadScreenConfig state;

    public WeakTargetHolder() {
        fr2 dispatcher = x23.a;
        m32 scope;
        scope = orc.a(hn6.a);
        this.stateFlow = scope;
        this.scope = new WeakTargetCallback(1, this);
    }
}
