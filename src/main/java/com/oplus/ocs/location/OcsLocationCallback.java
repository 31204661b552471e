/*
 * Defines a Binder callback for location events together with both ends of its transport. On the
 * sending side, asInterface wraps a remote IBinder in LocationCallbackProxy, whose methods write
 * the interface token and the argument into a Parcel and call transact. On the receiving side, a
 * subclass of LocationCallbackStub gets those codes in onTransact, which checks the token,
 * rebuilds the argument and calls the matching method. Both sides must agree on the codes: 1 is
 * onLocationChanged, 2 onLocationsChanged, 3 onLocationAvailability and 4 onLocationResult.
 */
package com.oplus.ocs.location;

import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface OcsLocationCallback extends IInterface {

    void onLocationChanged(Location location) throws RemoteException;

    void onLocationAvailability(LocationAvailability availability) throws RemoteException;

    void onLocationResult(LocationResult result) throws RemoteException;

    void onLocationsChanged(List<Location> list) throws RemoteException;

    abstract class LocationCallbackStub extends Binder implements OcsLocationCallback {

        /**
         * Interface token: the proxy writes the same literal, and enforceInterface rejects any
         * incoming transaction whose token differs.
         */
        private static final String DESCRIPTOR = "com.oplus.ocs.location.IOcsLocationCallback";

        /**
         * Returns the proxy's static sDefaultImpl, which stays null unless something assigns it.
         */
        public static OcsLocationCallback getDefaultImpl() {
            return LocationCallbackProxy.sDefaultImpl;
        }

        public LocationCallbackStub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface, called in the
            // same process, returns it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * A null binder gives null. A binder from this process registered under DESCRIPTOR is
         * returned as itself, so calls become plain method calls; any other binder is wrapped in a
         * new LocationCallbackProxy on each call.
         */
        public static OcsLocationCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof OcsLocationCallback)) {
                return new LocationCallbackProxy(iBinder);
            } else {
                return (OcsLocationCallback) iInterface;
            }
        }

        /**
         * Each nullable argument arrives as an int flag, followed by the object only when the flag
         * is non-zero. For example, the proxy's onLocationChanged(null) writes just 0, and code 1
         * then calls onLocationChanged(null). Codes other than 1 to 4 and the descriptor query go
         * to Binder's default handling.
         */
        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // 1598968902 is the interface transaction that asks for the descriptor
            if (i != 1598968902) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i != 4) {
                                return super.onTransact(i, parcel, parcel2, i2);
                            }
                            parcel.enforceInterface(DESCRIPTOR);
                            onLocationResult(parcel.readInt() != 0 ? LocationResult.CREATOR.createFromParcel(parcel) : null);
                        } else {
                            parcel.enforceInterface(DESCRIPTOR);
                            onLocationAvailability(parcel.readInt() != 0 ? LocationAvailability.CREATOR.createFromParcel(parcel) : null);
                        }
                    } else {
                        parcel.enforceInterface(DESCRIPTOR);
                        // Read with createTypedArrayList to match writeTypedList on the proxy
                        // side; no flag int comes before the list.
                        onLocationsChanged(parcel.createTypedArrayList(Location.CREATOR));
                    }
                } else {
                    parcel.enforceInterface(DESCRIPTOR);
                    onLocationChanged(parcel.readInt() != 0 ? Location.CREATOR.createFromParcel(parcel) : null);
                }
                // Writing the no-exception header lets the proxy's readException return normally.
                parcel2.writeNoException();
                return true;
            }
            parcel2.writeString(DESCRIPTOR);
            return true;
        }

        /**
         * Sends each callback synchronously with flags 0, so every call blocks until the remote
         * onTransact returns, and readException rethrows any exception written into the reply.
         */
        public static final class LocationCallbackProxy implements OcsLocationCallback {

            public IBinder mRemote;

            /**
             * Fallback that all four proxy methods use when transact reports the code as
             * unhandled; like any static field it is null until assigned.
             */
            public static OcsLocationCallback sDefaultImpl;

            public LocationCallbackProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public final IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public final void onLocationChanged(Location location) throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block whether
                // the call returns, falls back or throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.oplus.ocs.location.IOcsLocationCallback");
                    // Writes flag 1 and then the Location, or just 0 for null, matching what
                    // onTransact reads for code 1.
                    if (location != null) {
                        obtain.writeInt(1);
                        location.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Falls back to the default implementation when the transaction is not handled
                    if (!this.mRemote.transact(1, obtain, obtain2, 0) && LocationCallbackStub.getDefaultImpl() != null) {
                        LocationCallbackStub.getDefaultImpl().onLocationChanged(location);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void onLocationAvailability(LocationAvailability locationAvailability) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.oplus.ocs.location.IOcsLocationCallback");
                    if (locationAvailability != null) {
                        obtain.writeInt(1);
                        locationAvailability.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Code 3 must stay in step with the onLocationAvailability branch of
                    // onTransact.
                    if (!this.mRemote.transact(3, obtain, obtain2, 0) && LocationCallbackStub.getDefaultImpl() != null) {
                        LocationCallbackStub.getDefaultImpl().onLocationAvailability(locationAvailability);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void onLocationResult(LocationResult locationResult) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.oplus.ocs.location.IOcsLocationCallback");
                    if (locationResult != null) {
                        obtain.writeInt(1);
                        locationResult.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Code 4 pairs with the onLocationResult branch of onTransact.
                    if (!this.mRemote.transact(4, obtain, obtain2, 0) && LocationCallbackStub.getDefaultImpl() != null) {
                        LocationCallbackStub.getDefaultImpl().onLocationResult(locationResult);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void onLocationsChanged(List<Location> list) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.oplus.ocs.location.IOcsLocationCallback");
                    // writeTypedList writes a length and then each element with its own presence
                    // flag. A null list is written as length -1 and comes back as null from
                    // createTypedArrayList.
                    obtain.writeTypedList(list);
                    if (!this.mRemote.transact(2, obtain, obtain2, 0) && LocationCallbackStub.getDefaultImpl() != null) {
                        LocationCallbackStub.getDefaultImpl().onLocationsChanged(list);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
