/*
 * Binder callback interface that reports a result payload, an error code or a status code; every
 * call may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteCallback extends IInterface {
    public void onResult(ResultPayload result) throws RemoteException;

    public void onError(int code) throws RemoteException;

    public void onStatus(int status) throws RemoteException;
}
