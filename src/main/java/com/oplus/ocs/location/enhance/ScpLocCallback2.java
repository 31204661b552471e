/*
 * Binder plumbing for a callback that pushes a Location to another process. The Location may be
 * null. Proxy writes a presence flag of 1 or 0, followed by the Location only when the flag is 1.
 * Stub's onTransact reads that flag to decide between rebuilding the Location and passing null.
 * The descriptor used throughout is "com.oplus.ocs.location.enhance.IScpLocCallback" rather than
 * the interface's own name, and the peer must use that exact string.
 */
package com.oplus.ocs.location.enhance;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ScpLocCallback2 extends IInterface {
    void onLocationChanged(Location location) throws RemoteException;

    public static abstract class Stub extends Binder implements ScpLocCallback2 {
        public Stub() {
            attachInterface(this, "com.oplus.ocs.location.enhance.IScpLocCallback");
        }

        public static ScpLocCallback2 getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface("com.oplus.ocs.location.enhance.IScpLocCallback");
                // A flag of 0 yields a null argument without reading further. Any non-zero flag
                // makes Location.CREATOR consume the following bytes.
                onLocationChanged(data.readInt() != 0 ? Location.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            } else if (code != 1598968902) {
                // Only code 1 and the descriptor query are handled here; anything else is left to
                // Binder.
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString("com.oplus.ocs.location.enhance.IScpLocCallback");
                return true;
            }
        }

        public static final class Proxy implements ScpLocCallback2 {
            public static ScpLocCallback2 sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.oplus.ocs.location.enhance.ScpLocCallback2
            public void onLocationChanged(Location location) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.ocs.location.enhance.IScpLocCallback");
                    // The leading int lets a null Location cross the process boundary: 0 means no
                    // payload follows, 1 means writeToParcel output follows.
                    if (location != null) {
                        data.writeInt(1);
                        location.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A failed transact with sDefaultImpl set hands the original Location object
                    // to that local implementation. Otherwise readException rethrows a remote
                    // failure.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onLocationChanged(location);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
