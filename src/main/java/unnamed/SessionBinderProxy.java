/*
 * Client-side binder proxy with two calls that write the same arguments in the same order: a
 * binder, a string, an int and a binder. They differ only in transaction code, 2 for create and 3
 * for createAlternate. Each returns the strong binder read from the reply, wrapped as a
 * RemoteHandle.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SessionBinderProxy
extends BinderProxyBase {
    public SessionBinderProxy(IBinder iBinder, String string, int n2) {
        super(iBinder, string, n2);
    }

    public final RemoteHandle createAlternate(BinderWrapper wrapper, String string, int n2, BinderWrapper wrapper2) throws RemoteException {
        // Arguments must be written in the order the receiving side reads them; changing the order
        // breaks the call.
        Parcel parcel = this.obtainData();
        ParcelUtils.writeBinder(parcel, wrapper);
        parcel.writeString(string);
        parcel.writeInt(n2);
        ParcelUtils.writeBinder(parcel, wrapper2);
        // Transaction code 3 is what distinguishes this call from create, which uses 2.
        Parcel reply = this.transact(3, parcel);
        RemoteHandle handle = BinderWrapper.asInterface(reply.readStrongBinder());
        // The reply is recycled only after its binder has been read, so it must not be used
        // afterwards.
        reply.recycle();
        return handle;
    }

    public final RemoteHandle create(BinderWrapper wrapper, String string, int n2, BinderWrapper wrapper2) throws RemoteException {
        Parcel parcel = this.obtainData();
        ParcelUtils.writeBinder(parcel, wrapper);
        parcel.writeString(string);
        parcel.writeInt(n2);
        ParcelUtils.writeBinder(parcel, wrapper2);
        // Transaction code 2; the argument layout is identical to createAlternate.
        Parcel reply = this.transact(2, parcel);
        RemoteHandle handle = BinderWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }
}
