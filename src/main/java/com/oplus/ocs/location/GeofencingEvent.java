package com.oplus.ocs.location;

import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A class which can be used to get details about the Geofence transition
 * event when an {@link Intent} is received from the OCS location service.
 */
public class GeofencingEvent {
    /**
     * Key for the error code presented as an int extra.
     */
    public static final String EXTRA_KEY_ERROR_CODE = "com.oplus.ocs.location.extra.geofence_error_code";

    /**
     * Key for the geofence transition presented as an int extra.
     */
    public static final String EXTRA_KEY_TRANSITION = "com.oplus.ocs.location.extra.transition";

    /**
     * Key for the list of triggering geofences presented as an ArrayList extra.
     */
    public static final String EXTRA_KEY_TRIGGERING_GEOFENCES = "com.oplus.ocs.location.extra.geofence_list";

    /**
     * Key for the user location presented as a Location extra.
     */
    public static final String EXTRA_KEY_TRIGGERING_LOCATION = "com.oplus.ocs.location.extra.triggering_location";

    public static final String TAG = "GeofencingEvent";

    public final int mErrorCode;

    public final int mGeofenceTransition;

    public final List<Geofence> mTriggeringGeofences;

    public final Location mTriggeringLocation;

    /**
     * The list and location are stored as given, with no copy made.
     */
    public GeofencingEvent(int errorCode, int geofenceTransition,
                              List<Geofence> triggeringGeofences, Location triggeringLocation) {
        this.mErrorCode = errorCode;
        this.mGeofenceTransition = geofenceTransition;
        this.mTriggeringGeofences = triggeringGeofences;
        this.mTriggeringLocation = triggeringLocation;
    }

    /**
     * Returns null for a null intent. For a missing extra it does not fail: error and transition
     * default to -1, and location and geofence list default to null.
     */
    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }

        int error = intent.getIntExtra(EXTRA_KEY_ERROR_CODE, -1);
        int geofenceTransition = intent.getIntExtra(EXTRA_KEY_TRANSITION, -1);
        Location location = intent.getParcelableExtra(EXTRA_KEY_TRIGGERING_LOCATION);

        // A missing extra casts cleanly to null. An extra of any type other than ArrayList throws
        // ClassCastException here.
        List<Geofence> triggeringGeofences = (ArrayList) intent.getSerializableExtra(EXTRA_KEY_TRIGGERING_GEOFENCES);
        Objects.toString(triggeringGeofences);
        return new GeofencingEvent(error, geofenceTransition, triggeringGeofences, location);
    }

    /**
     * Attempts to extract geofencing error codes from an extended {@link Intent}.
     *
     * @return -1 if this GeofencingEvent is not a result of error, or if the intent does not
     * have an error code.
     */
    public int getErrorCode() {
        return this.mErrorCode;
    }

    /**
     * @return The transition of the triggering geofence, or -1 if the intent does not have one.
     */
    public int getGeofenceTransition() {
        return this.mGeofenceTransition;
    }

    /**
     * @return the geofences triggered
     */
    public List<Geofence> getTriggeringGeofences() {
        return this.mTriggeringGeofences;
    }

    /**
     * @return the device location when the geofence was triggered.
     */
    public Location getTriggeringLocation() {
        return this.mTriggeringLocation;
    }

    /**
     * @return whether this GeofencingEvent is a result of error.
     */
    public boolean hasError() {
        // -1 is the same default fromIntent uses, so an intent with no error extra, or one that
        // carries -1, reads as error-free.
        return this.mErrorCode != -1;
    }
}
