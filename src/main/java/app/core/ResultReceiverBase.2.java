package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public class ResultReceiverBase implements Parcelable {
    final boolean local;
    final Handler handler;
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
            if (handler != null) {
                handler.post(new PostedResult(code, data));
                return;
            }
            onResult(code, data);
        }
    }


    public ResultReceiverBase(Handler handler) {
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
        synchronized (this) {
            if (remote == null)
                remote = new ReceiverStub();
            parcel.writeStrongBinder(remote.asBinder());
            return;
        }
    }

    public static final Parcelable.Creator<ResultReceiverBase> CREATOR = new Parcelable.Creator<ResultReceiverBase>() {

        @Override
        public ResultReceiverBase createFromParcel(Parcel parcel) {
            return new ResultReceiverBase(parcel);
        }

        @Override
        public ResultReceiverBase[] newArray(int i) {
            return new ResultReceiverBase[i];
        }
    };

    ResultReceiverBase(Parcel parcel) {
        local = false;
        handler = null;
        remote = RemoteCallback.Stub.asInterface(parcel.readStrongBinder());
    }
}
