/*
 * Binder interface with the single method notifyResult. A Stub registers itself under DESCRIPTOR
 * when built, so asInterface on that binder returns the object. A null binder, or one with no
 * local interface such as a binder from another process, gives null.
 */
package app.core;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The binder a BundleReceiver hands on in a parcel, as an IResultReceiver; the app uses it in its own process. */
interface RemoteCallback extends IInterface {
    void notifyResult(int code, Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements RemoteCallback {
        private static final String DESCRIPTOR = "app.core.RemoteCallback";

        Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        static RemoteCallback asInterface(IBinder binder) {
            return binder == null ? null : (RemoteCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
