package com.oplus.ocs.location;

/**
<p>Provides access to location settings result information about a location settings request.</p>
 */
public class LocationSettingsResponse extends ApiResponse<LocationSettingsResult> {
    public LocationSettingsResponse(LocationSettingsResult result) {
        super(result);
    }

    /**
     * Gets the current state of all location-related settings of user's current device.
     */
    public LocationSettingsStates getLocationSettingsStates(){
        // The returned states may be null.
        return getResult().states;
    }

}
