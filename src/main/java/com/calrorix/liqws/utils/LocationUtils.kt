/*
 * Keeps a single shared record of the last known location, backed by UtilsSP and refreshed through
 * a one-shot Tencent location request. locationInit checks login and permission, then requests one
 * fresh fix. The listener persists a valid fix or passes failures to scheduleRetryOrStop, which
 * retries after a delay until a fixed budget runs out. lastLocation, retryCount and retryJob are
 * shared by these paths, and clearRetryState resets the budget. Readers get coordinates and the ad
 * code through getters that fall back to stored strings and then to fixed defaults.
 */
package com.calrorix.liqws.utils

import android.content.Intent
import com.calrorix.liqws.model.CachedLocation
import com.calrorix.liqws.utils.KUtils.emptyStringIfNull
import com.calrorix.liqws.utils.KUtils.orZero
import com.calrorix.liqws.utils.KUtils.sendBroadcast
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so the shared object comes only from getInstance or instance.
 */
class LocationUtils private constructor() {

    companion object {
        private const val MAX_RETRY_COUNT = 2
        private const val RETRY_DELAY_MS = 1200L

        /**
         * Volatile, so a thread that skips the lock sees a fully built instance; the second null
         * check inside synchronized stops two threads from each creating one.
         */
        @Volatile
        private var INSTANCE: LocationUtils? = null

        /**
         * 获取单例实例（双重检查锁定）
         */
        fun getInstance(): LocationUtils {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: LocationUtils().also { INSTANCE = it }
            }
        }

        // getInstance() 的属性形式
        @get:JvmName("instanceOf") val instance: LocationUtils get() = getInstance()
    }

    /**
     * 定位管理器
     */
    private var tencentLocationManager: TencentLocationManager? = null
    /**
     * Seeded from storage when the singleton is built, so the getters return the persisted
     * location before any fix arrives.
     */
    private var lastLocation: CachedLocation = loadSnapshotFromStorage()
    private var retryCount = 0
    private var retryJob: Job? = null
    /**
     * Retry delays run on the main dispatcher, and the SupervisorJob keeps one failed retry from
     * cancelling the whole scope.
     */
    private val retryScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * 初始化定位
     */
    fun locationInit() {
        try {
            clearRetryState()
            if (!UtilsSP.instance.isLogin()) {
                // 3.0 fails the above-3 test in getLastLocation, so readers fall back to stored or
                // fixed coordinates.
                lastLocation = lastLocation.copy(longitude = 3.0, latitude = 3.0)
                stopLocation()
                return
            }

            if (!TencentSdkCompat.hasLocationPermission()) {
                lastLocation = lastLocation.copy(longitude = 3.0, latitude = 3.0)
                stopLocation()
                return
            }

            tencentLocationManager = TencentSdkCompat.getLocationManager()
            requestSingleLocation()
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * 停止定位
     */
    fun stopLocation() {
        try {
            clearRetryState()
            TencentSdkCompat.stopLocationUpdates(
                client = tencentLocationManager,
                listener = tencentLocationListener
            )
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    fun getCachedLocation(): CachedLocation {
        // Reloads from storage whenever the in-memory snapshot equals a default-constructed
        // CachedLocation.
        if (lastLocation == CachedLocation()) {
            lastLocation = loadSnapshotFromStorage()
        }
        return lastLocation
    }

    // getXxx() 的属性形式
    @get:JvmName("cachedLocationOf") val cachedLocation: CachedLocation get() = getCachedLocation()
    @get:JvmName("adCodeOf") val adCode: String get() = getAdCode()

    fun getAdCode(): String {
        // A null or blank cached ad code falls through to the stored sp_adcode value, which has
        // its own literal default.
        val cachedAdCode = getCachedLocation().adCode
        if (!cachedAdCode.isNullOrBlank()) {
            return cachedAdCode
        }

        return UtilsSP.instance.getStringData("sp_adcode", "370214")
    }

    fun updateCachedLocation(
        longitude: Double,
        latitude: Double,
        addressTitle: String? = null,
        addressDetail: String? = null,
        city: String? = null,
        adCode: String? = null,
        notifyRefreshStore: Boolean = true
    ) {
        // Coordinates are always overwritten, while each null address argument keeps the current
        // value; the merged snapshot is persisted and, by default, broadcast.
        val currentLocation = getCachedLocation()
        persistSnapshot(
            snapshot = currentLocation.copy(
                longitude = longitude,
                latitude = latitude,
                city = city ?: currentLocation.city,
                adCode = adCode ?: currentLocation.adCode,
                addressTitle = addressTitle ?: currentLocation.addressTitle,
                addressDetail = addressDetail ?: currentLocation.addressDetail
            ),
            notifyRefreshStore = notifyRefreshStore
        )
    }

    fun updateAddressMetadata(
        addressTitle: String? = null,
        addressDetail: String? = null,
        city: String? = null,
        adCode: String? = null,
        notifyRefreshStore: Boolean = true
    ) {
        // Performs the same merge as updateCachedLocation but leaves longitude and latitude
        // untouched.
        val currentLocation = getCachedLocation()
        persistSnapshot(
            snapshot = currentLocation.copy(
                city = city ?: currentLocation.city,
                adCode = adCode ?: currentLocation.adCode,
                addressTitle = addressTitle ?: currentLocation.addressTitle,
                addressDetail = addressDetail ?: currentLocation.addressDetail
            ),
            notifyRefreshStore = notifyRefreshStore
        )
    }

    /**
     * 腾讯定位回调
     */
    private val tencentLocationListener = object : TencentLocationListener {
        // A non-zero error code or an invalid coordinate counts as a failed attempt. A success is
        // persisted with a broadcast, then the retry state is reset and this listener is removed.
        override fun onLocationChanged(tl: TencentLocation, errorCode: Int, reason: String) {
            try {
                if (errorCode != 0) {
                    scheduleRetryOrStop()
                    return
                }

                val longitude = tl.longitude
                val latitude = tl.latitude
                val city = tl.city.emptyStringIfNull()
                val adCode = tl.cityCode.emptyStringIfNull()
                val addressTitle = tl.name.emptyStringIfNull()
                val addressDetail = tl.address.emptyStringIfNull()
                val snapshot = CachedLocation(
                    longitude = longitude,
                    latitude = latitude,
                    city = city,
                    adCode = adCode,
                    addressTitle = addressTitle,
                    addressDetail = addressDetail
                )

                if (!snapshot.hasValidCoordinate()) {
                    scheduleRetryOrStop()
                    return
                }

                persistSnapshot(snapshot, true)
                clearRetryState()
                tencentLocationManager?.removeUpdates(this)
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }

        override fun onStatusUpdate(name: String, status: Int, desc: String) {
        }
    }

    /**
     * 获取上次定位经纬度(异步执行，避免阻塞主线程)
     */
    suspend fun getLastLocation(): Pair<String, String> = withContext(Dispatchers.Default) {
        val cachedLocation = getCachedLocation()
        // Each coordinate is resolved on its own: the cached value if it is above 3, otherwise the
        // stored string parsed as a double, or 0 when that is missing or unparsable.
        var currentLongitude: Double =
            if (cachedLocation.longitude > 3) cachedLocation.longitude else UtilsSP.instance.getStringData(
                "sp_longitude",
                "0"
            ).toDoubleOrNull().orZero()
        var currentLatitude: Double =
            if (cachedLocation.latitude > 3) cachedLocation.latitude else UtilsSP.instance.getStringData(
                "sp_latitude",
                "0"
            ).toDoubleOrNull().orZero()
        // 经纬度各自无效时使用默认坐标
        if (!(currentLongitude > 3)) {
            // The negated comparison also catches NaN, which fails every greater-than test.
            currentLongitude = 120.37357
        }
        if (!(currentLatitude > 3)) {
            currentLatitude = 36.24033
        }

        Pair(currentLongitude.emptyStringIfNull(), currentLatitude.emptyStringIfNull())
    }

    private fun requestSingleLocation() {
        // Does nothing while the manager is null, as after a failed login or permission check; the
        // callback arrives on the main looper.
        tencentLocationManager?.requestSingleFreshLocation(
            TencentSdkCompat.createLocationRequest(),
            tencentLocationListener,
            TencentSdkCompat.mainLooper()
        )
    }

    private fun scheduleRetryOrStop() {
        TencentSdkCompat.stopLocationUpdates(
            client = tencentLocationManager,
            listener = tencentLocationListener
        )
        // With a limit of 2, the first failure raises the count to 1 and retries, and the second
        // raises it to 2 and retries. The third finds 2 and gives up, so one init makes at most
        // three attempts.
        if (retryCount >= MAX_RETRY_COUNT) {
            clearRetryState()
            return
        }

        retryCount += 1
        // Cancelling any pending job keeps at most one delayed retry alive.
        retryJob?.cancel()
        retryJob = retryScope.launch {
            delay(RETRY_DELAY_MS.milliseconds)
            requestSingleLocation()
        }
    }

    /**
     * Runs on init, stop and success, so each locationInit starts with the full retry budget and
     * no stale delayed request can fire.
     */
    private fun clearRetryState() {
        retryCount = 0
        retryJob?.cancel()
        retryJob = null
    }

    private fun persistSnapshot(snapshot: CachedLocation, notifyRefreshStore: Boolean) {
        // Memory is updated before storage, and city is kept only in memory. Each later
        // setStringData in the safe-call chain runs only if the previous call returned non-null.
        lastLocation = snapshot
        UtilsSP.instance.setStringData("sp_address_title", snapshot.addressTitle.emptyStringIfNull())
            ?.setStringData("sp_address", snapshot.addressDetail.emptyStringIfNull())
            ?.setStringData("sp_longitude", snapshot.longitude.emptyStringIfNull())
            ?.setStringData("sp_latitude", snapshot.latitude.emptyStringIfNull())
            ?.setStringData("sp_adcode", snapshot.adCode.emptyStringIfNull())
        if (notifyRefreshStore) {
            Intent("refresh_store")
                .putExtra("type", "refresh_store")
                .sendBroadcast()
        }
    }

    private fun loadSnapshotFromStorage(): CachedLocation {
        // A missing coordinate key parses the default "0" to 0.0, while an unparsable stored
        // string becomes 3.0; city is not read, so it keeps CachedLocation's default.
        return CachedLocation(
            longitude = UtilsSP.instance.getStringData("sp_longitude", "0").toDoubleOrNull() ?: 3.0,
            latitude = UtilsSP.instance.getStringData("sp_latitude", "0").toDoubleOrNull() ?: 3.0,
            adCode = UtilsSP.instance.getStringData("sp_adcode", ""),
            addressTitle = UtilsSP.instance.getStringData("sp_address_title", ""),
            addressDetail = UtilsSP.instance.getStringData("sp_address", "")
        )
    }

}
