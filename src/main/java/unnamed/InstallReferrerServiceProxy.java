/*
 * Client-side binder proxy for the install referrer service. c sends a Bundle as transaction 1 and
 * reads back an optional Bundle, recycling both parcels.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public final class InstallReferrerServiceProxy implements IGetInstallReferrerService, IInterface {
    public final IBinder remote;

    public InstallReferrerServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * The reply holds an exception header, then an int flag: non-zero means a Bundle follows, zero
     * means null is returned.
     */
    public final Bundle c(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        // installreferrer's Codecs (com.google.android.a.c): writes 1, then the bundle.
        com.google.android.a.c.b(data, bundle);
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(1, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        Bundle result = (Bundle) (reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null);
        reply.recycle();
        return result;
    }
}
