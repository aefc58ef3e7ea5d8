/*
 * Binder proxy passing its binder, string and int straight to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class bkd extends BinderProxyBase {
    public bkd(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
