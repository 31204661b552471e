/*
 * Defines a Binder interface that reports an indoor-detection status as an int. asInterface turns
 * an IBinder into this interface: null gives null, a binder whose local interface under DESCRIPTOR
 * is an IIodStatusCallback is returned as it is, and any other binder is wrapped in
 * IodStatusCallbackProxy. The proxy sends the int under code 1, and the stub reads it and calls
 * onIodStatusChanged.
 */
package com.oplus.ocs.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback interface reporting indoor detection status changes.
 */
public interface IIodStatusCallback extends IInterface {

    public static abstract class IodStatusCallbackStub extends Binder implements IIodStatusCallback {

        private static final String DESCRIPTOR = "com.oplus.ocs.location.IIodStatusCallback";

        static final int TRANSACTION_onIodStatusChanged = IBinder.FIRST_CALL_TRANSACTION + 0;

        public IodStatusCallbackStub() {
            // attachInterface lets queryLocalInterface in asInterface find this object in the same
            // process, so calls made there skip parceling entirely.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IIodStatusCallback getDefaultImpl() {
            return IodStatusCallbackProxy.sDefaultImpl;
        }

        public static IIodStatusCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IIodStatusCallback) {
                return (IIodStatusCallback) iin;
            }
            // A binder from another process has no local interface, so calls on it go through this
            // proxy and cross the process boundary.
            return new IodStatusCallbackProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(
                int code,
                Parcel data,
                Parcel reply,
                int flags
        ) throws RemoteException {
           switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onIodStatusChanged: {
                    // Rejects with SecurityException any parcel whose token is not DESCRIPTOR
                    // before the status int is read.
                    data.enforceInterface(DESCRIPTOR);
                    onIodStatusChanged(data.readInt());
                    reply.writeNoException();
                    return true;
                }
           }
           // Codes other than the two handled above go to Binder's default handling, which returns
           // false for codes it does not know.
           return super.onTransact(code, data, reply, flags);
        }

        public static final class IodStatusCallbackProxy implements IIodStatusCallback {

            public IBinder remote;

            public IodStatusCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public static IIodStatusCallback sDefaultImpl;

            @Override
            public final void onIodStatusChanged(int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(status);
                    // Flags 0 make this a blocking two-way call; a false return means the remote
                    // side did not handle code 1.
                    boolean b = remote.transact(IIodStatusCallback.IodStatusCallbackStub.TRANSACTION_onIodStatusChanged,
                            data, reply, 0);
                    if (!b && getDefaultImpl() != null) {
                        getDefaultImpl().onIodStatusChanged(status);
                        return;
                    }
                    // Rethrows an exception the stub recorded; the stub's writeNoException makes
                    // this return normally.
                    reply.readException();
                } finally {
                    // Called in finally so both pooled parcels are returned whether or not
                    // transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }

    public void onIodStatusChanged(int status) throws RemoteException;
}
