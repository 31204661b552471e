// Stand-in for the OPPO/OnePlus OCS base SDK's Status (no registry serves that SDK): the status that
// the in-tree LocationSettingsResult carries through a Parcel beside the settings states.
package com.oplus.ocs.base.common;

import android.os.Parcel;
import android.os.Parcelable;

public class Status implements Parcelable {
    public final int statusCode;
    public final String statusMessage;

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel p) {
            return new Status(p.readInt(), p.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(statusCode);
        p.writeString(statusMessage);
    }
}
