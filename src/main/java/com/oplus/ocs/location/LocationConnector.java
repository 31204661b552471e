/*
 * Registers a no-op success listener and a failure listener on the shared LocationApi, then keeps
 * that instance in api; the failure listener reads the error code and message and discards both.
 */
package com.oplus.ocs.location;

import android.content.Context;

import com.oplus.ocs.base.common.ConnectionResult;
import com.oplus.ocs.base.common.api.OnConnectionFailedListener;
import com.oplus.ocs.base.common.api.OnConnectionSucceedListener;

public final class LocationConnector {
    public final Context context;

    public final LocationApi api;

    public LocationConnector(Context context2) {
        this.context = context2;
        // Building several connectors, or a connector plus a LocationConnectionWatcher, repeats
        // these calls on the same singleton.
        api = LocationApiProvider.getLocationApi(context2).addOnConnectionSucceedListener(new OnConnectionSucceedListener() {
            public final void onConnectionSucceed() {
            }
        }).addOnConnectionFailedListener(new OnConnectionFailedListener() {
            public final void onConnectionFailed(ConnectionResult connectionResult) {
                connectionResult.getErrorCode();
                connectionResult.getErrorMessage();
            }
        });
    }
}
