package com.oplus.ocs.location;

/**
 * <p>Used for receiving notifications from the OCS service when the location has been updated.</p>
 */
public abstract class LocationCallback {
    /**
     * Called when OCS has a new location to accept given to the LocationCallback.
     *
     * @param result The {@link LocationResult} which has the location
     *               object.
     */
    public void onLocationResult(LocationResult result) {
    }

    /**
     * Called when the location result availability changed for given
     * {@link LocationCallback}.
     *
     * @param availability More details {@link LocationAvailability}
     */
    public void onLocationAvailability(LocationAvailability availability) {
    }
}
