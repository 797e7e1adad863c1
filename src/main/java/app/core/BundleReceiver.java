/*
 * Delivers a result code and bundle either in process or across processes. A receiver built with a
 * Handler is local: dispatchResult posts a PostedResult to that handler, or calls onResult
 * directly when the handler is null. Writing a receiver to a Parcel exports one ReceiverStub
 * binder. The copy read back is remote and forwards dispatchResult through that binder, and the
 * stub then posts to, or calls onResult on, the original object. Subclasses override onResult.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/** Receives a result code and bundle, in process or through a binder, as the support-v4 ResultReceiver does. */
public class BundleReceiver implements Parcelable {
    /**
     * True for receivers built by the public constructor and false for ones read from a Parcel. It
     * chooses the dispatch path.
     */
    final boolean local;
    final Handler handler;
    /**
     * On a local receiver it is the stub created by the first writeToParcel. On an unparcelled
     * copy it is the interface read from the binder.
     */
    RemoteCallback remote;

    final class PostedResult implements Runnable {

        final int code;
        final Bundle data;

        PostedResult(int code, Bundle data) {
            this.code = code;
            this.data = data;
        }

        @Override
        public final void run() {
            onResult(code, data);
        }
    }

    final class ReceiverStub extends RemoteCallback.Stub {

        @Override
        public final void notifyResult(int code, Bundle data) {
            // Runs in the process that created the receiver. With a handler, the result moves to
            // that handler's thread; otherwise onResult runs on the incoming binder thread.
            if (handler != null) {
                handler.post(new PostedResult(code, data));
                return;
            }
            onResult(code, data);
        }
    }


    public BundleReceiver(Handler handler) {
        this.local = true;
        this.handler = handler;
    }

    public void dispatchResult(int resultCode, Bundle resultData) {
        if (local) {
            if (handler != null)
                handler.post(new PostedResult(resultCode, resultData));
            else
                onResult(resultCode, resultData);
        } else if (remote != null)
            try {
                // If the other process is gone, the RemoteException is caught and ignored, so the
                // sender gets no error and the result is lost.
                remote.notifyResult(resultCode, resultData);
            } catch (RemoteException remoteexception) {
            }
    }

    protected void onResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Synchronized so that two concurrent writes create only one stub, and every parcel
        // carries the same binder.
        synchronized (this) {
            if (remote == null)
                remote = new ReceiverStub();
            parcel.writeStrongBinder(remote.asBinder());
            return;
        }
    }

    public static final Parcelable.Creator<BundleReceiver> CREATOR = new Parcelable.Creator<BundleReceiver>() {

        @Override
        public BundleReceiver createFromParcel(Parcel parcel) {
            return new BundleReceiver(parcel);
        }

        @Override
        public BundleReceiver[] newArray(int i) {
            return new BundleReceiver[i];
        }
    };

    BundleReceiver(Parcel parcel) {
        // A parcelled copy never has a handler, so dispatchResult on it always takes the remote
        // branch.
        local = false;
        handler = null;
        remote = RemoteCallback.Stub.asInterface(parcel.readStrongBinder());
    }
}
