/*
 * Binder plumbing for a one-method callback that carries a list of CellFence objects, an int
 * status and a message string between processes. Stub is the receiving side: onTransact unpacks
 * call code 1 and passes the values to the subclass's onResult. Proxy is the sending side: it
 * writes the same three values into a Parcel and calls transact on the remote binder. Both sides
 * must use the same descriptor string and the same field order, or enforceInterface or the reads
 * fail.
 */
package com.oplus.ocs.location.enhance;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface CellFenceResultCallback extends IInterface {
    void onResult(List<CellFence> list, int status, String message) throws RemoteException;

    public static abstract class Stub extends Binder implements CellFenceResultCallback {
        public Stub() {
            // Attaching under the descriptor makes queryLocalInterface with that string return
            // this object itself, so same-process callers skip the Parcel round trip.
            attachInterface(this, "com.oplus.ocs.location.enhance.CellFenceResultCallback");
        }

        public static CellFenceResultCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 is onResult. The branch that writes the descriptor into the reply answers the
            // one other custom code, and every remaining code goes to Binder's default handling.
            if (code == 1) {
                data.enforceInterface("com.oplus.ocs.location.enhance.CellFenceResultCallback");
                // Arguments are read as typed list, int, then string, which must match the write
                // order in Proxy.onResult.
                onResult(data.createTypedArrayList(CellFence.CREATOR), data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString("com.oplus.ocs.location.enhance.CellFenceResultCallback");
                return true;
            }
        }

        public static final class Proxy implements CellFenceResultCallback {
            public static CellFenceResultCallback sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.oplus.ocs.location.enhance.CellFenceResultCallback
            public void onResult(List<CellFence> list, int status, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.ocs.location.enhance.CellFenceResultCallback");
                    data.writeTypedList(list);
                    data.writeInt(status);
                    data.writeString(message);
                    // If transact returns false and sDefaultImpl has been set, the call goes to
                    // that local object instead. Otherwise readException rethrows any exception
                    // the receiver recorded in the reply.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onResult(list, status, message);
                    }
                } finally {
                    // Both Parcels come from the shared pool and are returned in finally, so they
                    // are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
