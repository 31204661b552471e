/*
 * Defines a Binder interface that delivers a geofence result: a typed list of Geofence objects, an
 * int status and a request ID string. The proxy writes the token, list, status and ID in that
 * order and sends code 1. The stub's onTransact checks the token, reads the values back in the
 * same order using Geofence.CREATOR, and calls onGeofenceResult. Changing the order on one side
 * only would misread every field after the change.
 */
package com.oplus.ocs.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IGeofenceResultCallback extends IInterface {

    /**
     * Reports the geofence results.
     *
     * @param geofenceList The geofences the result refers to.
     *
     */
    public void onGeofenceResult(List<Geofence> geofenceList, int status, String reqID) throws RemoteException;

    public abstract static class GeofenceResultCallbackStub extends Binder implements IGeofenceResultCallback {

        private static final String DESCRIPTOR = "com.oplus.ocs.location.GeofenceResultCallback";
        private static final int TRANSACTION_onGeofenceResult = IBinder.FIRST_CALL_TRANSACTION + 0;

        public GeofenceResultCallbackStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IGeofenceResultCallback getDefaultImpl() {
            return GeofenceResultCallbackProxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onGeofenceResult:
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are evaluated left to right, so the list, the int and the string
                    // are read in exactly the order the proxy wrote them.
                    onGeofenceResult(data.createTypedArrayList(Geofence.CREATOR), data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                // Binder's default handling returns false for codes it does not know, so the
                // caller's transact reports false.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static final class GeofenceResultCallbackProxy implements IGeofenceResultCallback {

            public static IGeofenceResultCallback sDefaultImpl;
            public IBinder remote;

            public GeofenceResultCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final void onGeofenceResult(List<Geofence> geofences, int status, String requestId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeTypedList writes a count and then each element; a null list is written
                    // as count -1, and createTypedArrayList then reads it back as null.
                    _data.writeTypedList(geofences);
                    _data.writeInt(status);
                    _data.writeString(requestId);
                    boolean _status = remote.transact(TRANSACTION_onGeofenceResult, _data, _reply, 0);
                    // The static default implementation is used only when transact returns false,
                    // meaning the remote did not handle the code; it receives the same three
                    // arguments.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onGeofenceResult(geofences, status, requestId);
                        return;
                    }
                    // Rethrows an exception recorded by the remote stub; on success the stub wrote
                    // writeNoException, so this returns normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }
}
