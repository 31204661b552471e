/*
 * Parcelable pair of a LocationSettingsStates and a Status. writeToParcel writes states and then
 * status, and the Parcel constructor reads them back in the same order, each with its own class's
 * loader.
 */
package com.oplus.ocs.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.oplus.ocs.base.common.Status;

public class LocationSettingsResult implements Parcelable {
    public LocationSettingsStates states;
    public Status status;

    public static final Parcelable.Creator<LocationSettingsResult> CREATOR = new Parcelable.Creator<LocationSettingsResult>() {
        @Override
        public LocationSettingsResult createFromParcel(Parcel p) {
            return new LocationSettingsResult(p);
        }

        @Override
        public LocationSettingsResult[] newArray(int size) {
            return new LocationSettingsResult[size];
        }
    };

    public LocationSettingsResult(Parcel p) {
        // The order must match writeToParcel: states first, then status; swapping one side would
        // unparcel each value as the wrong type.
        states = p.readParcelable(LocationSettingsStates.class.getClassLoader());
        status = p.readParcelable(Status.class.getClassLoader());
    }

    public LocationSettingsResult(LocationSettingsStates states) {
        this.states = states;
        // When built from states alone, status stays null; writeParcelable records the null, and
        // reading it back gives null again.
        this.status = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int i) {
        p.writeParcelable(states, i);
        p.writeParcelable(status, i);
    }

}
