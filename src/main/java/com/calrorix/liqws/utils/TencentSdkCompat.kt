/*
 * Wraps setup and lifecycle calls for the Tencent map, location and search SDKs, reading the
 * privacy consent flag from UtilsSP. prepareMapSdk sets map consent, shares report options and
 * then starts the map SDK once. getLocationManager applies the same stored flag before it returns
 * the location manager. The other helpers build location requests, check permissions and forward
 * MapView lifecycle calls, doing nothing on null arguments.
 */
package com.calrorix.liqws.utils

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.tencent.gaya.foundation.api.comps.monitor.SDKReport
import com.tencent.gaya.framework.OpenSDK
import com.tencent.gaya.framework.interfaces.IKVOptions
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer

object TencentSdkCompat {
    /**
     * Together with the synchronized prepareMapSdk, this flag starts the map SDK at most once. It
     * stays false after a failed start, so a later call tries again.
     */
    @Volatile
    private var mapSdkStarted = false

    @Synchronized
    fun prepareMapSdk() {
        if (mapSdkStarted) {
            return
        }

        val context = ContextHolder.getApplicationContext()
        // Consent follows the stored choice, as in getLocationManager.
        TencentMapInitializer.setAgreePrivacy(context, UtilsSP.getInstance().getBooleanData("sp_agreen"))
        prepareSearchSdkReport()
        runCatching {
            TencentMapInitializer.start(context)
            mapSdkStarted = true
        }.onFailure {
            KLog.eLog(it)
        }
    }

    fun getLocationManager(): TencentLocationManager {
        val hasAgreePrivacy = UtilsSP.getInstance().getBooleanData("sp_agreen")

        // Consent is set on every call, so a changed stored choice applies the next time the
        // manager is fetched.
        TencentLocationManager.setUserAgreePrivacy(hasAgreePrivacy)
        val context = ContextHolder.getApplicationContext()
        return TencentLocationManager.getInstance(context)
    }

    /**
     * Coarse permission alone is enough to return true.
     */
    fun hasLocationPermission(): Boolean {
        val context = ContextHolder.getApplicationContext()
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    fun createLocationRequest(
        intervalMillis: Long = 0L,
        requestLevel: Int = 1
    ): TencentLocationRequest = TencentLocationRequest.create()
        .setRequestLevel(requestLevel)
        .setAllowGPS(true)
        .setAllowCache(true)
        .also { request ->
            if (intervalMillis > 0L) {
                // Zero or a negative interval sets no interval, so createLocationRequest() gives
                // request level 1 with no interval.
                request.setInterval(intervalMillis)
            }
        }

    fun mainLooper(): Looper = Looper.getMainLooper()

    fun stopLocationUpdates(
        client: TencentLocationManager?,
        listener: TencentLocationListener?
    ) {
        // Skipping when either argument is null makes a stop before setup harmless.
        if (client != null && listener != null) {
            client.removeUpdates(listener)
        }
    }

    fun onMapStart(mapView: MapView?) = mapView?.onStart()

    fun onMapResume(mapView: MapView?) = mapView?.onResume()

    fun onMapPause(mapView: MapView?) = mapView?.onPause()

    fun onMapStop(mapView: MapView?) = mapView?.onStop()

    fun onMapDestroy(mapView: MapView?) = mapView?.onDestroy()

    fun prepareSearchSdkReport() {
        // Failures, including a failed cast to IKVOptions, are logged and not rethrown.
        runCatching {
            OpenSDK.shareOptions(
                SDKReport.obtainOptions()
                    .productKey("YOUR_PRODUCT_KEY")
                    .openLog(false) as IKVOptions
            )
        }.onFailure {
            KLog.eLog(it)
        }
    }
}
