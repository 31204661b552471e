package com.oplus.ocs.location;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The current status of location related settings on the user's device:
 * bluetooth {@link #isBlePresent()}、{@link #isBleUsable()},
 * GNSS {@link #isGnssPresent()}、{@link #isGnssUsable()},
 * location settings {@link #isLocationPresent()}、{@link #isLocationUsable()},
 * network positioning {@link #isNetworkLocationPresent()}、{@link #isNetworkLocationUsable()}<br/>
 */
public class LocationSettingsStates implements Parcelable {

    public static final String TAG = "LocationSettingsStates";
    /**
     * The key of the intent extra for location settings status.
     */
    public static final String EXTRA_KEY = "com.oplus.ocs.location.LOCATION_SETTINGS_STATES";

    /**
     * Every flag starts false. The no-argument constructor and fromIntent(null) rely on this.
     */
    public boolean mBlePresent = false;
    public boolean mBleUsable = false;
    public boolean mGnssPresent = false;
    public boolean mGnssUsable = false;
    public boolean mLocationPresent = false;
    public boolean mLocationUsable = false;
    public boolean mNetworkLocationPresent = false;
    public boolean mNetworkLocationUsable = false;
    /**
     * Creator in {@link Parcelable} to read {@link LocationSettingsStates} from {@link Parcel}
     */
    public static final Creator<LocationSettingsStates> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new LocationSettingsStates(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new LocationSettingsStates[i];
        }
    };

    /**
     * Construct location settings states with all states set to false.
     */
    public LocationSettingsStates(){
    }

    /**
     * Eight single bytes in a fixed order: bluetooth, GNSS, location, then network, each as
     * present then usable. Swapping two reads swaps the meaning of those flags on the receiving
     * side. Any nonzero byte reads as true.
     */
    public LocationSettingsStates(Parcel in) {
        this.mBlePresent = in.readByte() != 0;
        this.mBleUsable = in.readByte() != 0;
        this.mGnssPresent = in.readByte() != 0;
        this.mGnssUsable = in.readByte() != 0;
        this.mLocationPresent = in.readByte() != 0;
        this.mLocationUsable = in.readByte() != 0;
        this.mNetworkLocationPresent = in.readByte() != 0;
        this.mNetworkLocationUsable = in.readByte() != 0;
    }

    /**
     * Creates location settings states with the given values.
     *
     * @param blePresent whether the bluetooth switch is available.
     * @param bleUsable whether the bluetooth switch is usable.
     * @param gpsPresent whether the GNSS switch is available.
     * @param gpsUsable whether the GNSS switch is usable.
     * @param locationPresent whether the location settings switch is available.
     * @param locationUsable whether the location settings switch is usable.
     * @param networkLocationPresent whether the network location switch is available.
     * @param networkLocationUsable whether the network location switch is usable.
     */
    public LocationSettingsStates(boolean blePresent, boolean bleUsable,
                                  boolean gpsPresent, boolean gpsUsable,
                                  boolean locationPresent, boolean locationUsable,
                                  boolean networkLocationPresent, boolean networkLocationUsable) {
        this.mBlePresent = blePresent;
        this.mBleUsable = bleUsable;
        // The gps parameters fill the GNSS fields. There are no separate GPS fields.
        this.mGnssPresent = gpsPresent;
        this.mGnssUsable = gpsUsable;
        this.mLocationPresent = locationPresent;
        this.mLocationUsable = locationUsable;
        this.mNetworkLocationPresent = networkLocationPresent;
        this.mNetworkLocationUsable = networkLocationUsable;
    }

    /**
     * Returns states with all values false when the intent is null, otherwise the states held
     * under {@link #EXTRA_KEY}, or null when the intent has none.
     * @param intent the intent.
     * @return the states, or null.
     */
    public static LocationSettingsStates fromIntent(Intent intent) {
        // A non-null intent without EXTRA_KEY gives null, so callers must check the result.
        return intent == null ? new LocationSettingsStates() : intent.getParcelableExtra(EXTRA_KEY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gets whether or not the bluetooth switch is available.
     * @return whether the bluetooth switch is available.
     */
    public boolean isBlePresent() {
        return mBlePresent;
    }
    /**
     * Gets the bluetooth switch usability.
     * @return whether the bluetooth switch is usable.
     */
    public boolean isBleUsable() {
        return mBleUsable;
    }

    /**
     * Gets whether or not the GNSS switch is available.
     * @return The GNSS switch is available.
     */
    public boolean isGnssPresent() {
        return mGnssPresent;
    }

    /**
     * Gets the usability of the GNSS switch.
     * @return whether the GNSS switch is usable.
     */
    public boolean isGnssUsable() {
        return mGnssUsable;
    }

    /**
     * @deprecated Use {@link #isGnssPresent()}.
     */
    @Deprecated
    public boolean isGpsPresent() {
        // Reads the same field as isGnssPresent, so the two always agree.
        return mGnssPresent;
    }

    /**
     * @deprecated Use {@link #isGnssUsable()}.
     */
    @Deprecated
    public boolean isGpsUsable() {
        // Reads the same field as isGnssUsable, so the two always agree.
        return mGnssUsable;
    }

    /**
     * Get whether or not the location settings switch is available.
     * @return Whether the location settings switch is available.
     */
    public boolean isLocationPresent() {
        return mLocationPresent;
    }

    /**
     * Gets the location setting switch usability.
     * @return whether the location settings switch is usable.
     */
    public boolean isLocationUsable() {
        return mLocationUsable;
    }

    /**
     * Get whether or not the network location switch is available.
     * @return Whether the network location switch is available.
     */
    public boolean isNetworkLocationPresent() {
        return mNetworkLocationPresent;
    }

    /**
     * Get network location usability.
     * @return Whether the network location switch is usable.
     */
    public boolean isNetworkLocationUsable() {
        return mNetworkLocationUsable;
    }

    /**
     * Set whether the bluetooth switch is available.
     */
    public void setBlePresent(boolean bt) {
        mBlePresent = bt;
    }
    /**
     * Set whether the bluetooth switch is usable.
     *
     * @param bt whether the bluetooth switch is usable.
     */
    public void setBleUsable(boolean bt) {
        mBleUsable = bt;
    }

    /**
     * Set whether the GNSS switch is available.
     *
     * @param gnssPresent whether the GNSS switch is available.
     */
    public void setGnssPresent(boolean gnssPresent) {
        mGnssPresent = gnssPresent;
    }

    /**
     * Set whether the GNSS switch is usable.
     *
     * @param gnssUsable whether the GNSS switch is usable.
     */
    public void setGnssUsable(boolean gnssUsable) {
        mGnssUsable = gnssUsable;
    }

    /**
     * @deprecated Use {@link #setGnssPresent(boolean)}.
     */
    @Deprecated
    public void setGpsPresent(boolean gpsPresent) {
        // Writes the same field as setGnssPresent, so whichever setter runs last wins.
        mGnssPresent = gpsPresent;
    }

    /**
     * @deprecated Use {@link #setGnssUsable(boolean)}.
     */
    @Deprecated
    public void setGpsUsable(boolean gpsUsable) {
        // Writes the same field as setGnssUsable, so whichever setter runs last wins.
        mGnssUsable = gpsUsable;
    }

    /**
     * Set whether the location settings switch is available.
     * @param locationPresent Whether the location settings switch is available.
     */
    public void setLocationPresent(boolean locationPresent) {
        mLocationPresent = locationPresent;
    }

    /**
     * Set whether the location settings switch is usable.
     * @param locationUsable Whether the location settings switch is usable.
     */
    public void setLocationUsable(boolean locationUsable) {
        mLocationUsable = locationUsable;
    }

    /**
     * Set whether the network location switch is available.
     * @param networkLocationPresent Whether the network location switch is available.
     */
    public void setNetworkLocationPresent(boolean networkLocationPresent) {
        mNetworkLocationPresent = networkLocationPresent;
    }

    /**
     * Set whether the network location switch is usable.
     * @param networkLocationUsable Whether the network location switch is usable.
     */
    public void setNetworkLocationUsable(boolean networkLocationUsable) {
        mNetworkLocationUsable = networkLocationUsable;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the format the Parcel constructor reads. A new flag must be added at the
        // same position on both sides.
        parcel.writeByte((byte) (this.mBlePresent ? 1 : 0));
        parcel.writeByte((byte) (this.mBleUsable ? 1 : 0));
        parcel.writeByte((byte) (this.mGnssPresent ? 1 : 0));
        parcel.writeByte((byte) (this.mGnssUsable ? 1 : 0));
        parcel.writeByte((byte) (this.mLocationPresent ? 1 : 0));
        parcel.writeByte((byte) (this.mLocationUsable ? 1 : 0));
        parcel.writeByte((byte) (this.mNetworkLocationPresent ? 1 : 0));
        parcel.writeByte((byte) (this.mNetworkLocationUsable ? 1 : 0));
    }

}
