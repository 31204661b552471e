/*
 * Creates the LocationClient for LocationApi's Api descriptor; the ClientSettings and the extra
 * options argument are ignored, and only context and looper are used.
 */
package com.oplus.ocs.location;

import android.content.Context;
import android.os.Looper;

import com.oplus.ocs.base.common.api.Api;
import com.oplus.ocs.base.internal.ClientSettings;

public final class LocationClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj) {
        return new LocationClient(context, looper);
    }
}
