/*
 * Binder plumbing for a callback that delivers a single status message string to another process.
 * Stub unpacks call code 1 in onTransact and calls the subclass's onStatusChanged. Proxy writes
 * the descriptor token and the string, then calls transact synchronously with flags 0. The
 * descriptor string in the constructor, the enforceInterface check and writeInterfaceToken must
 * all be identical for calls to be accepted.
 */
package com.oplus.ocs.location.enhance;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CellFenceStatusCallback extends IInterface {
    void onStatusChanged(String message) throws RemoteException;

    public static abstract class Stub extends Binder implements CellFenceStatusCallback {
        public Stub() {
            attachInterface(this, "com.oplus.ocs.location.enhance.CellFenceStatusCallback");
        }

        public static CellFenceStatusCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                // enforceInterface checks the token written by Proxy before the string is read. A
                // caller using a different descriptor fails here instead of delivering a misread
                // message.
                data.enforceInterface("com.oplus.ocs.location.enhance.CellFenceStatusCallback");
                onStatusChanged(data.readString());
                reply.writeNoException();
                return true;
            } else if (code != 1598968902) {
                // Codes other than 1 and the descriptor query fall through to Binder's own
                // handling.
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString("com.oplus.ocs.location.enhance.CellFenceStatusCallback");
                return true;
            }
        }

        public static final class Proxy implements CellFenceStatusCallback {
            public static CellFenceStatusCallback sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.oplus.ocs.location.enhance.CellFenceStatusCallback
            public void onStatusChanged(String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.ocs.location.enhance.CellFenceStatusCallback");
                    data.writeString(message);
                    // A false transact result with a registered sDefaultImpl sends the message to
                    // that object locally. Otherwise readException surfaces any exception raised
                    // on the receiving side.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onStatusChanged(message);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
