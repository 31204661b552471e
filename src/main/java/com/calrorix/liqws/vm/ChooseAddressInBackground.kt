/*
 * Writes a chosen location and its address text into the LocationUtils cache on
 * Dispatchers.Default, then sends an "address_change" broadcast so listeners can react; the caller
 * suspends until both steps finish.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.LatLngModel
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.LocationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the cached location and broadcasts the address change on the default dispatcher.
 */
internal suspend fun BaseViewModel<*, *>.chooseAddressInBackground(
    latLngModel: LatLngModel?,
    address: String,
    addressDetail: String,
) {
    withContext(Dispatchers.Default) {
        // A null model or null coordinate goes through KUtils.orZero instead of being
        // dereferenced.
        val lat = KUtils.orZero(latLngModel?.latitude)
        val lon = KUtils.orZero(latLngModel?.longitude)
        // Longitude is passed before latitude; keep this order matched to updateCachedLocation's
        // parameters.
        LocationUtils.getInstance().updateCachedLocation(
            lon,
            lat,
            address,
            addressDetail,
        )
        // The broadcast is sent after the cache update, so receivers that read the cache see the
        // new address.
        KUtils.sendBroadcast(
            Intent("address_change")
                .putExtra("address_change", "address_change"),
        )
    }
}
