package com.oplus.ocs.location;

import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class includes the result of requesting the device current location.
 * <p>For more details,see {@link Location}.</p>
 */
public final class LocationResult implements Parcelable {
    public static final String EXTRA_KEY = "com.oplus.ocs.location.EXTRA_LOCATION_RESULT";

    public static final String TAG = "LocationResult";

    public static final Creator<LocationResult> CREATOR = new Creator<LocationResult>() {
        @Override
        public LocationResult createFromParcel(Parcel parcel) {
            return new LocationResult(parcel);
        }

        @Override
        public LocationResult[] newArray(int size) {
            return new LocationResult[size];
        }
    };

    public Location mLastLocation;

    public List<Location> mLocationList;

    /**
     * @param location the single location of this result.
     */
    public LocationResult(Location location) {
        this.mLastLocation = location;
        this.mLocationList = new ArrayList();
        this.mLocationList.add(location);
    }

    /**
     * @param locations the locations of this result; the last one becomes the last location.
     */
    public LocationResult(List<Location>  locations) {
        // The last element of the list becomes the last location. A null or empty list leaves it
        // null, and the list itself is kept by reference without a copy.
        Location location = null;
        if (locations != null && locations.size() > 0) {
            location = locations.get(locations.size() - 1);
        }

        this.mLastLocation = location;
        this.mLocationList = locations;
    }

    /**
     * The list is read before the last location, matching writeToParcel. Because the last location
     * is parcelled separately, it comes back as its own object rather than as the list's final
     * element.
     */
    public LocationResult(Parcel parcel) {
        this.mLocationList = parcel.createTypedArrayList(Location.CREATOR);
        this.mLastLocation = parcel.readParcelable(Location.class.getClassLoader());
    }

    /**
     * Checks whether the given intent contains a location result.
     *
     * @return true means the intent contains a location result.
     */
    public static boolean hasResult(Intent intent) {
        // Returns false for a null intent, and also when reading the extras throws.
        if (intent == null) {
            return false;
        }
        try {
            return intent.hasExtra(EXTRA_KEY);
        } catch (Exception e) {
            // an unreadable extras bundle counts as no result
        }

        return false;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Both fields are compared with ==, so two results holding equal but distinct Location objects
     * or lists are not equal.
     */
    public boolean equals(Object o) {
        return (o instanceof LocationResult)
                && this.mLastLocation == ((LocationResult) o).mLastLocation
                && this.mLocationList == ((LocationResult) o).mLocationList;
    }

    /**
     * Get the most recent location.
     *
     * @return The last {@link Location} of this result.
     */
    public Location getLastLocation() {
        return this.mLastLocation;
    }

    /**
     * Get the user location list.
     *
     * @return The {@link Location} list of this result.
     */
    public List<Location> getLocations() {
        return this.mLocationList;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "LocationResult[mLocationList="
                + Arrays.toString(this.mLocationList == null ? null : this.mLocationList.toArray()) + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The list is written before the last location; the Parcel constructor reads them in that
        // order.
        parcel.writeTypedList(this.mLocationList);
        parcel.writeParcelable(this.mLastLocation, i);
    }
}
