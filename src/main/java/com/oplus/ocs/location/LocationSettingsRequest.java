package com.oplus.ocs.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Represents the set of requirements of the application's location-related needs.
 * The settings of the device are checked against these requirements.
 */
public class LocationSettingsRequest implements Parcelable {
    /**
     * The log tag
     */
    public static final String TAG = "LocationSettingsRequest";

    /**
     * The location requests whose requirements the settings of the device must meet.
     */
    public List<LocationRequest> mRequests;
    /**
     * A Boolean value represents whether show the dialog to set location settings under the condition of not meeting the location needs of the application in the settings of the device.
     * details are {@link #isShow()} and {@link #setShow(boolean)}
     */
    public boolean mIsShow;
    /**
     * A Boolean value represents whether need to enable bluetooth switch,details are {@link #isNeedBle()}
     * and {@link #setNeedBle(boolean)}
     */
    public boolean mNeedBle;

    /**
     *Specifies if show the dialog to set location settings under the condition of not meeting the location needs of the application in the settings of the device.
     * @return True show the dialog to set location settings.
     */
    public boolean isShow() {
        return mIsShow;
    }
    /**
     * Specifies if need to enable bluetooth switch.
     * @return True turn bluetooth on when the bluetooth is off.
     */
    public boolean isNeedBle() {
        return mNeedBle;
    }

    /** Set whether to enable the bluetooth switch when the bluetooth is off.
     */
    public void setNeedBle(boolean mNeedBle) {
        this.mNeedBle = mNeedBle;
    }
    /**
     * Set whether user wants to see the dialog to set location settings if location setting does not meet related application requirements.
     */
    public void setShow(boolean mIsShow) {
        this.mIsShow = mIsShow;
    }

    /**
     * Delegates to the Parcel constructor, which must read the fields in the same order
     * writeToParcel writes them.
     */
    public final static Creator<LocationSettingsRequest> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new LocationSettingsRequest(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new LocationSettingsRequest[i];
        }
    };


    public LocationSettingsRequest(Parcel in) {
        // The read order is the list first, then the show byte, then the bluetooth byte, matching
        // writeToParcel. If a null list was written, it reads back as null.
        mRequests = in.createTypedArrayList(LocationRequest.CREATOR);
        // Any nonzero byte reads as true. The writer only emits 0 or 1.
        this.mIsShow = in.readByte() != 0;
        this.mNeedBle = in.readByte() != 0;
    }

    public LocationSettingsRequest(List<LocationRequest> locationRequest, boolean isShow, boolean bluetoothOn) {
        // The list is kept by reference. Later changes to the caller's list, including a Builder's
        // list, show up in this request.
        mRequests = locationRequest;
        mIsShow = isShow;
        mNeedBle = bluetoothOn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This field order is the wire format. Keep it in step with the Parcel constructor.
        parcel.writeTypedList(mRequests);
        parcel.writeByte((byte) (this.mIsShow ? 1 : 0));
        parcel.writeByte((byte) (this.mNeedBle ? 1 : 0));
    }


    /**
     * Builder for a {@link LocationSettingsRequest} used to check the location settings.
     */
    public static final class Builder {
        /**
         * build() hands over this same list, so requests added after build() also appear in
         * requests already built.
         */
        public List<LocationRequest> locationRequests = new ArrayList<>();
        public boolean alwaysShow = false;
        public boolean needBle = false;

        /**
         * Builds the request.
         *
         * @return the built {@link LocationSettingsRequest}.
         */
        public LocationSettingsRequest build() {
            // alwaysShow becomes mIsShow and needBle becomes mNeedBle. Both stay false unless set.
            return new LocationSettingsRequest(locationRequests, alwaysShow, needBle);
        }

        /**
         * Adds a location request whose requirements the location settings are checked against.
         */
        public Builder addLocationRequest(LocationRequest request) {
            // Null and duplicate requests are stored as given. Nothing here filters them.
            locationRequests.add(request);
            return this;
        }

        /**
         * Sets whether you want to see a dialog to ask user to set location settings when the location settings do not meet the requirement of the application.
         *true if the dialog should be displayed. default is false.
         */
        public Builder setAlwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        /**
         * Sets whether to enable the bluetooth switch when the bt is off.
         * default is false.
         */
        public Builder setNeedBle(boolean need) {
            this.needBle = need;
            return this;
        }

        /**
         * A null collection makes ArrayList.addAll throw NullPointerException. Duplicates are
         * kept.
         */
        public Builder addAllLocationRequests(Collection<LocationRequest> requests) {
            locationRequests.addAll(requests);
            return this;
        }
    }

}
