/*
 * Handles binder transaction code 1 by reading one Bundle from the incoming parcel and passing it
 * to the subclass's onBundleReceived; any other code returns false, meaning not handled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Binder receiving a single Bundle object.
 */
public abstract class BundleTransactionBase extends BinderBase {
    public abstract void onBundleReceived(Bundle bundle);

    @Override
    public final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) {
        if (code == 1) {
            Bundle bundle = (Bundle) BundleParcelUtil.read(in);
            // onBundleReceived runs only after this call returns normally.
            enforceNoDataAvail(in);
            onBundleReceived(bundle);
            return true;
        } else {
            return false;
        }
    }

    public BundleTransactionBase(String caption) {
        super(caption);
    }
}
