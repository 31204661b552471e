package com.oplus.ocs.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Defines the criteria for a geofencing request: the geofences, the initial trigger,
 * the coordinate type and the fence type.
 */
public class GeofencingRequest implements Parcelable {
    /**
     * Flag for the geofencing request specifying the coordinate type is GCJ02 coordinate system.
     */
    public static final int COORDINATE_TYPE_GCJ_02 = 2;

    /**
     * Flag for the geofencing request specifying the coordinate type is WGS84 coordinate system.
     */
    public static final int COORDINATE_TYPE_WGS_84 = 1;

    /**
     * Flag for the geofencing request setting the work mode as the high accuracy.
     */
    public static final int HIGH_ACCURACY_MODE = 1;

    /**
     * Flag for the geofencing request setting the work mode as passive.
     */
    public static final int PASSIVE_MODE = 0;

    /**
     * Flag for the geofencing request setting the work mode as the power saving.
     */
    public static final int POWER_SAVING_MODE = 2;

    /**
     * Delegates to the Parcel constructor, which must read fields in the order writeToParcel
     * writes them.
     */
    public static final Creator<GeofencingRequest> CREATOR = new Creator() {
        @Override
        public GeofencingRequest createFromParcel(Parcel parcel) {
            return new GeofencingRequest(parcel);
        }

        @Override
        public GeofencingRequest[] newArray(int i) {
            return new GeofencingRequest[i];
        }
    };

    /**
     * Initial trigger flag for entering the geofence.
     */
    public static final int INITIAL_TRIGGER_ENTER = 1;

    /**
     * Initial trigger flag for exiting the geofence.
     */
    public static final int INITIAL_TRIGGER_EXIT = 2;

    /**
     * Initial trigger flag for dwelling in the geofence.
     */
    public static final int INITIAL_TRIGGER_DWELL = 4;
    
    public static final String TAG = "GeofencingRequest";

    public List<Geofence> mGeofences;

    public int mInitialTrigger;

    public int mCoordinateType;

    public int mFenceType;

    /**
     * Read order must match writeToParcel: the geofence list, then initial trigger, coordinate
     * type and fence type as ints.
     */
    public GeofencingRequest(Parcel parcel) {
        this.mGeofences = parcel.createTypedArrayList(Geofence.CREATOR);
        this.mInitialTrigger = parcel.readInt();
        this.mCoordinateType = parcel.readInt();
        this.mFenceType = parcel.readInt();
    }

    /**
     * Creates a request with fence type 1.
     *
     * @param initialTrigger The initial trigger flags for the geofences of this request.
     */
    public GeofencingRequest(List<Geofence> geofenceList, Integer initialTrigger, Integer coordinateType) {
        // The Integer arguments are unboxed, so a null trigger or coordinate type throws
        // NullPointerException. Fence type is always 1 here.
        this.mGeofences = geofenceList;
        this.mInitialTrigger = initialTrigger;
        this.mCoordinateType = coordinateType;
        this.mFenceType = 1;
    }

    /**
     * Used only by Builder.build, which passes all four values.
     */
    private GeofencingRequest(List<Geofence> geofenceList, Integer initialTrigger, Integer coordinateType, Integer fenceType) {
        this.mGeofences = geofenceList;
        this.mInitialTrigger = initialTrigger;
        this.mCoordinateType = coordinateType;
        this.mFenceType = fenceType;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Can get the current coordinate system type.
     *
     * @return The current coordinate type.
     */
    public int getCoordinateType() {
        return this.mCoordinateType;
    }

    /**
     * Can get the current work mode of the geofencing service.
     *
     * @return The current work mode of the geofencing service.
     */
    public int getFenceType() {
        return this.mFenceType;
    }

    /**
     * Can get list of the set geofences.
     *
     * @return The result of the geofences added.
     */
    public List<Geofence> getGeofences() {
        return this.mGeofences;
    }

    /**
     * Gets an integer containing all the bits set on {@link #mInitialTrigger} that correspond
     * to flags for initial geofence triggers to be notified about.
     *
     * @return The value of {@link #mInitialTrigger}.
     */
    public int getInitialTrigger() {
        return this.mInitialTrigger;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("GeofencingRequest[");

        // The null branch covers a request built from a null list through the public constructor.
        if (this.mGeofences != null) {
            sb.append("Geofences size=").append(this.mGeofences.size()).append(",").
                    append("Geofences=").append(Arrays.toString(this.mGeofences.toArray())).append(",");
        } else {
            sb.append("Geofences is null,");
        }

        sb.append("InitialTrigger=").append(this.mInitialTrigger).append(",").
                append("CoordinateType=").append(this.mCoordinateType).append(",").
                append("FenceType=").append(this.mFenceType).append("]");

        return sb.toString();
    }

    /**
     * The order here is the wire format read back by the Parcel constructor; changing one side
     * alone breaks unparcelling.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.mGeofences);
        parcel.writeInt(this.mInitialTrigger);
        parcel.writeInt(this.mCoordinateType);
        parcel.writeInt(this.mFenceType);
    }

    /**
     * The defaults are coordinate type 1 (COORDINATE_TYPE_WGS_84), fence type 1 (the same value as
     * HIGH_ACCURACY_MODE) and initial trigger 5, which is INITIAL_TRIGGER_ENTER |
     * INITIAL_TRIGGER_DWELL (1 | 4).
     */
    public static final class Builder {
        public int coordinateType = 1;

        public int fenceType = 1;

        public List<Geofence> geofences = new ArrayList();

        public int initialTrigger = 5;

        /**
         * A null geofence throws at once rather than failing later in build. Duplicate geofences
         * are accepted.
         */
        public final Builder addGeofence(Geofence geofence) {
            if (geofence != null) {
                this.geofences.add(geofence);
                return  this;
            }
            throw new IllegalArgumentException("add null Geofence");
        }

        /**
         * Elements are added one at a time, so a null inside the list throws partway through and
         * leaves the earlier elements added.
         */
        public final Builder addGeofences(List<Geofence> geofenceList) {
            if (geofenceList != null) {
                for (Geofence add : geofenceList) {
                    addGeofence(add);
                }
                return this;
            }
            throw new IllegalArgumentException("add null Geofences");
        }

        /**
         * At least one geofence is required. The builder's own list is handed to the request, so
         * later addGeofence calls on this builder also change that request's list.
         */
        public final GeofencingRequest build() {
            if (!this.geofences.isEmpty()) {
                return new GeofencingRequest(this.geofences, Integer.valueOf(this.initialTrigger), Integer.valueOf(this.coordinateType), Integer.valueOf(this.fenceType));
            }
            throw new IllegalArgumentException("There is no Geofence in this request");
        }

        /**
         * None of these setters validate their value; any int is stored and parcelled as is.
         */
        public final Builder setCoordinateType(int coordinateType) {
            this.coordinateType = coordinateType;
            return this;
        }

        public final Builder setFenceType(int fenceType) {
            this.fenceType = fenceType;
            return this;
        }

        public final Builder setInitialTrigger(int initialTrigger) {
            this.initialTrigger = initialTrigger;
            return this;
        }
    }
}
