/*
 * Returns the shared LocationApi singleton, creating it on the first call.
 */
package com.oplus.ocs.location;

import android.content.Context;

public final class LocationApiProvider {

    public static LocationApi getLocationApi(Context context) {
        return LocationApi.getInstance(context);
    }
}
