package com.oplus.ocs.location;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Location availability information.
 * This class includes information about whether locating is available currently or not.
 */
public final class LocationAvailability implements Parcelable {
    /**
     * Key for the location availability presented as a Parcelable extra.
     */
    public static final String EXTRA_KEY = "com.oplus.ocs.location.EXTRA_LOCATION_AVAILABILITY";

    public static final String TAG = "LocationAvailability";

    public static final Creator<LocationAvailability> CREATOR = new Creator<LocationAvailability>() {
        @Override
        public LocationAvailability createFromParcel(Parcel parcel) {
            return new LocationAvailability(parcel);
        }

        @Override
        public LocationAvailability[] newArray(int size) {
            return new LocationAvailability[size];
        }
    };

    /**
     * False until set by the Parcel constructor; the no-argument constructor never makes it true.
     */
    public boolean mLocationAvailableFlag;

    public LocationAvailability() {
        this.mLocationAvailableFlag = false;
    }

    public LocationAvailability(Parcel parcel) {
        // A single byte, where any nonzero value means available; this mirrors writeToParcel.
        this.mLocationAvailableFlag = parcel.readByte() != 0;
    }

    /**
     * Extracts a {@link LocationAvailability} if included in Intent.
     */
    public static LocationAvailability extractLocationAvailability(Intent intent) {
        // Returns null when the intent is null or lacks EXTRA_KEY.
        if (hasLocationAvailability(intent)) {
            return intent.getParcelableExtra(EXTRA_KEY);
        }
        return null;
    }

    /**
     * Checks if there is a location availability in the given intent.
     *
     * @param intent an Intent which may carry a location availability.
     * @return true means {@link Intent} contains a location availability.false means not.
     */
    public static boolean hasLocationAvailability(Intent intent) {
        if (intent == null) {
            return false;
        }
        try {
            return intent.hasExtra(EXTRA_KEY);
        } catch (Exception e) {
            // an unreadable extras bundle counts as no availability
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equality depends only on the availability flag.
     */
    public boolean equals(Object o) {
        return o instanceof LocationAvailability
                && this.mLocationAvailableFlag == ((LocationAvailability) o).mLocationAvailableFlag;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Whether the location the OCS service provides is available or not.
     *
     * @return true means it's available.
     */
    public boolean isLocationAvailable() {
        return this.mLocationAvailableFlag;
    }

    public String toString() {
        return "LocationAvailability[isLocationAvailable=" + this.mLocationAvailableFlag + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes 1 or 0, read back by the Parcel constructor as a nonzero test.
        parcel.writeByte((byte) (this.mLocationAvailableFlag ? 1 : 0));
    }
}
