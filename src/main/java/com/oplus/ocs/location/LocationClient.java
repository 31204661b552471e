/*
 * Minimal BaseClient for the location API, built by LocationClientBuilder; it only adds a fixed
 * client name.
 */
package com.oplus.ocs.location;

import android.content.Context;
import android.os.Looper;

import com.oplus.ocs.base.common.api.BaseClient;

public final class LocationClient extends BaseClient {

    public LocationClient(Context context, Looper looper) {
        super(context, looper);
    }

    @Override
    public final String getClientName() {
        return "LOCATION_CLIENT";
    }
}
