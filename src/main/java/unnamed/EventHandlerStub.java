/*
 * Binder stub for the measurement event-handler interface that decodes incoming transactions and
 * passes them to one MeasurementEventListener. Transaction 1 carries an event and transaction 2
 * asks for the handler's id, which is its identity hash code.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public final class EventHandlerStub extends BinderStub implements EventHandlerProxy {
    public final MeasurementEventListener handler;

    public EventHandlerStub(MeasurementEventListener listener) {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
        this.handler = listener;
    }

    @Override
    public final int getHandlerId() {
        return System.identityHashCode(this.handler);
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            // Reads must follow the sender's write order: two strings, an optional Bundle, then a
            // long.
            String string = parcel.readString();
            String string2 = parcel.readString();
            Bundle bundle = (Bundle) ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
            long j = parcel.readLong();
            // Rejects the call if the parcel holds unread data after these four values.
            ParcelUtils.enforceNoDataAvail(parcel);
            dispatchEvent(j, bundle, string, string2);
            parcel2.writeNoException();
            return true;
        }
        if (i != 2) {
            // Unknown transaction codes return false so the caller can handle them.
            return false;
        }
        int iIdentityHashCode = System.identityHashCode(this.handler);
        parcel2.writeNoException();
        parcel2.writeInt(iIdentityHashCode);
        return true;
    }

    @Override
    public final void dispatchEvent(long j, Bundle bundle, String str, String str2) {
        this.handler.onEvent(j, bundle, str, str2);
    }
}
