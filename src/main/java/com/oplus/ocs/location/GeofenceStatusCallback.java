/*
 * Defines a Binder interface that carries one geofence status string between processes.
 * GeofenceStatusCallbackProxy writes the descriptor token and the string into a Parcel and sends
 * them as transaction code 1. In the receiving process, GeofenceStatusCallbackStub.onTransact
 * checks the token, reads the string and passes it to the subclass's onGeofenceStatus.
 */
package com.oplus.ocs.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 *geofence status callback interface.
 */
public interface GeofenceStatusCallback extends IInterface {

    public void onGeofenceStatus(String result) throws RemoteException;

    public abstract static class GeofenceStatusCallbackStub extends Binder implements
            GeofenceStatusCallback {

        public static final String DESCRIPTOR = "com.oplus.ocs.location.GeofenceStatusCallback";

        /**
         * FIRST_CALL_TRANSACTION is 1, so this call goes out as code 1, and proxy and stub share
         * this constant.
         */
        static final int TRANSACTION_onGeofenceStatus = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public GeofenceStatusCallbackStub() {
            // Registering under DESCRIPTOR lets a same-process queryLocalInterface lookup return
            // this object itself.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static GeofenceStatusCallback getDefaultImpl() {
            return GeofenceStatusCallbackProxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onGeofenceStatus: {
                    // Throws SecurityException when the incoming token is not DESCRIPTOR, so a
                    // parcel meant for another interface is rejected before its string is read.
                    data.enforceInterface(DESCRIPTOR);
                    this.onGeofenceStatus(data.readString());
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static final class GeofenceStatusCallbackProxy implements
                GeofenceStatusCallback {

            public IBinder remote;

            public GeofenceStatusCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public static GeofenceStatusCallback sDefaultImpl;

            @Override
            public final void onGeofenceStatus(String result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(result);
                    // Flags 0 make this a blocking two-way call; a false result means the remote
                    // side did not handle the code, and only then does the static default
                    // implementation take the call.
                    boolean status = this.remote.transact(GeofenceStatusCallbackStub.TRANSACTION_onGeofenceStatus,
                            data, reply, 0);
                    if (!status && GeofenceStatusCallbackStub.getDefaultImpl() != null) {
                        GeofenceStatusCallbackStub.getDefaultImpl().onGeofenceStatus(result);
                        return;
                    }
                    reply.readException();
                } finally {
                    // Runs in finally so both pooled parcels are returned even when transact or
                    // readException throws.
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
}
