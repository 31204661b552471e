/*
 * Attaches connection listeners to the shared LocationApi when constructed and keeps the returned
 * instance in api.
 */
package com.oplus.ocs.location;

import android.content.Context;

import com.oplus.ocs.base.common.ConnectionResult;
import com.oplus.ocs.base.common.api.OnConnectionFailedListener;
import com.oplus.ocs.base.common.api.OnConnectionSucceedListener;

public final class LocationConnectionWatcher {
    public final Context context;

    public final LocationApi api;

    public LocationConnectionWatcher(Context context2) {
        this.context = context2;
        // The add methods return the LocationApi, so the chain ends with api set to the singleton,
        // and each new watcher repeats the registration on that same instance. The success
        // listener does nothing, and the failure listener reads the error code and message but
        // discards both.
        api = LocationApiProvider.getLocationApi(context2)
                            .addOnConnectionSucceedListener(new OnConnectionSucceedListener() {
                                public final void onConnectionSucceed() {
                                }
                            })
                            .addOnConnectionFailedListener(new OnConnectionFailedListener() {

                                public final void onConnectionFailed(ConnectionResult connectionResult) {
                                    connectionResult.getErrorCode();
                                    connectionResult.getErrorMessage();
                                }
                            });
    }
}
