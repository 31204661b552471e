/*
 * Gets the LocationApi for a context from LocationApiProvider and registers a connection-success
 * and a connection-failure listener on it. The value returned at the end of that chain is kept in
 * the public final client field, next to the context.
 */
package com.oplus.ocs.location;

import android.content.Context;

import com.oplus.ocs.base.common.ConnectionResult;
import com.oplus.ocs.base.common.api.OnConnectionFailedListener;
import com.oplus.ocs.base.common.api.OnConnectionSucceedListener;

/**
 * This class helps you connect to location API.
 */
public final class LocationApiConnector {

    public final Context context;

    public final LocationApi client;

    public LocationApiConnector(Context context) {
        this.context = context;
        // client holds the return value of addOnConnectionFailedListener, the last call in the
        // chain, and is assigned once, in this constructor.
        client = LocationApiProvider.getLocationApi(context)
                .addOnConnectionSucceedListener(new OnConnectionSucceedListener() {
                    @Override
                    public void onConnectionSucceed() {
                    }
                })
                .addOnConnectionFailedListener(new OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        connectionResult.getErrorCode();
                        connectionResult.getErrorMessage();
                    }
                });
    }

}
