/*
 * Decides whether a device may run extra Wi-Fi scans and requests them through the location
 * library's SettingsClient. The client is only created for a fixed set of three manufacturer
 * names. isImproveScanFreq calls computeFreqState, which checks blocking conditions in a fixed
 * order. Those conditions are too few access points, fast movement, being outside an allowed area,
 * the daily count limit and low power. Scan results, location samples and the latest fix are fed
 * in from outside and shared as mutable state. startWifiScan throttles and sends the request, and
 * a tri-state support flag, filled in asynchronously, gates most entry points.
 */
package app.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import com.oplus.ocs.base.task.OnFailureListener;
import com.oplus.ocs.base.task.OnSuccessListener;
import com.oplus.ocs.location.LocationServices;
import com.oplus.ocs.location.SettingsClient;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Process-wide holder of scan, location and throttling state, reached through getInstance. Its
 * non-volatile fields have no locking, so callers must not mutate it concurrently from several
 * threads.
 */
public class WifiFreqController {

    /**
     * Either manager may be null if the system service lookup returns nothing; isLowPowerMode
     * falls back to defaults in that case.
     */
    public final PowerManager powerManager;
    public final BatteryManager batteryManager;

    /**
     * Stays null on other manufacturers or when creation throws; isSupportImproveWifiScan then
     * settles support to 0 and startWifiScan returns false.
     */
    public SettingsClient settingsClient;

    /**
     * Cache for Build.MANUFACTURER, filled lazily by getManufacturer.
     */
    public volatile static String manufacturer = "";

    public volatile static WifiFreqController instance;

    /**
     * Time of the last onWifiScanResults call; startWifiScan compares it with lastScanStartTime to
     * detect scans that start but produce no results.
     */
    public long lastScanTime = 0;
    /**
     * Copy of the latest results; computeFreqState only checks its size when it is non-null.
     */
    public List<ScanResult> scanResults = null;
    /**
     * Baseline for similarity checks, replaced only when a scan differs enough from it.
     */
    public List<ScanResult> lastScanResults = null;
    public WifiConnInfo wlanInfo = null;

    /**
     * Only the value 1 lets matchAllowArea report a match; other values make it return false.
     */
    public int scanState = 1;

    /**
     * Bounded by addSample to the ten newest samples, oldest first.
     */
    public final LinkedList<LocationSample> recentSamples = new LinkedList<>();
    public LocationFix locationFix = null;

    public long baseImproveInterval = 8000; // the frequency improved gap by default
    public long improveInterval = 0; // the frequency improved gap
    public long lastImproveTime = 0; // the last time improved scanning was not allowed

    public long improveFreqCount = 0; // the count of improve frequency wifi scan in today
    /**
     * Time of the last scan request actually sent; a value of 0 means none since construction or
     * reset.
     */
    public long lastScanStartTime = 0;

    public final List<AllowArea> allowAreas = new ArrayList<>();
    /**
     * Set only by an "all_area" config value, making matchAllowArea accept any position.
     */
    public boolean allAreaAllowed = false;

    public long lastAreaCheckTime = 0; // last check area time
    public boolean inAllowArea = false; // the flag in allow area

    public long lastAreaLoadTime = 0; // the time in which last load allow areas

    /**
     * Starts at -10 so the first isImproveScanFreq result, which is -1, 0 or 1, counts as a change
     * and is traced.
     */
    public int lastFreqState = -10; // the last frequency state
    public volatile int scanResultCode = -1; // the last result code of from oppo
    public volatile long scanResultTime = 0; // the last result code updated time of from oppo
    // the device support improve wifi frequency state,-1=unknown,0=unsupport,1=support
    public volatile int supportState = -1;
    /**
     * Last non-zero error forwarded by recordError; repeats of the same code are suppressed until
     * it changes or reset clears it.
     */
    public int lastErrorCode = 0;

    public WifiFreqController() {

        Context ctx = AppContextHolder.getContext();
        this.powerManager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        this.batteryManager = (BatteryManager) ctx.getSystemService(Context.BATTERY_SERVICE);

        // Client creation can throw when the library is absent at runtime, so any Throwable is
        // caught and the feature is left without a client.
        if (isOppoDevice()) {
            try {
                this.settingsClient = LocationServices.getSettingsClient(ctx);
            } catch (Throwable e) {
                this.settingsClient = null;
                if (Logger2.isDebugEnabled()) {
                    Logger2.info("TxWifiFreq", "OppoSettingsClient create error", e);
                }
            }
        }
    }

    /**
     * Double-checked locking; the volatile instance field makes the fully built object visible to
     * threads that skip the lock.
     */
    public static WifiFreqController getInstance() {
        if (instance == null) {
            synchronized (WifiFreqController.class) {
                if (instance == null) {
                    instance = new WifiFreqController();
                }
            }
        }
        return instance;
    }

    /**
     * Case-insensitive comparison against the cached manufacturer string.
     */
    public static boolean isManufacturer(String brand) {
        return brand.equalsIgnoreCase(getManufacturer());
    }

    /**
     * Build.MANUFACTURER is read once and reused; an empty cache is refilled on each call.
     */
    public static String getManufacturer() {
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = Build.MANUFACTURER;
        }
        return manufacturer;
    }

    public static boolean isOppoDevice() {
        return isManufacturer("OPPO") || isManufacturer("OnePlus") || isManufacturer("realme");
    }

    /**
     * A code older than 40 seconds, or timestamped in the future by more than that, is reported as
     * -2. The initial time of 0 also yields -2 until a scan callback arrives.
     */
    public int getScanResultCode() {
        if (Math.abs(System.currentTimeMillis() - scanResultTime) > 40000) {
            return -2;
        }
        return scanResultCode;
    }

    /**
     * Restores today's count from preferences and resets it when the stored timestamp falls on
     * another day. Failures leave improveFreqCount unchanged.
     */
    public final void loadImproveFreqCount() {
        long lastFreqUtc = 0;
        long lastFreqCount = 0;
        try {
            lastFreqUtc = (Long) PrefStore.get(PrefStore.getDefault(), "sp_key_wifi_scan_hf_utc", 0L);
            lastFreqCount = (Long) PrefStore.get(PrefStore.getDefault(), "sp_key_wifi_scan_hf_count", 0L);

            // Day indexes are whole 86,400,000 ms periods since the epoch, so the day changes at
            // UTC midnight. A timestamp of 2 × 86,400,000 + 5 gives day 2; if now is day 3 the
            // count becomes 0.
            long days = (long) Math.floor(lastFreqUtc / 86400000.0);
            long nowDay = (long) Math.floor(System.currentTimeMillis() / 86400000.0);

            if (days != nowDay) {
                lastFreqCount = 0;
            }
            improveFreqCount = lastFreqCount;
        } catch (Throwable e) {
            if (Logger2.isDebugEnabled()) {
                Logger2.error("TxWifiFreq", "getImproveFreqCountFromPref failed:" + e);
            }
        }
    }

    /**
     * Lazily replaces an unset or non-positive interval with the base value of 8000 ms.
     */
    public long getImproveInterval() {
        if (improveInterval <= 0) {
            improveInterval = baseImproveInterval;
        }
        return improveInterval;
    }

    /**
     * Turns the reason code into a three-way state: 0 when blocked, 1 when allowed, and -1 while
     * waiting out a 30 second cool-down after the last block. Only the allowed state returns true.
     */
    public boolean isImproveScanFreq() {
        if (!isSupportImproveWifiScan()) {
            return false;
        }
        boolean b = false;
        int freqState = computeFreqState();
        int nFreqState = -1;
        // Any blocking reason restarts the cool-down by stamping lastImproveTime.
        if (freqState > 0) {
            nFreqState = 0;
            lastImproveTime = System.currentTimeMillis();
        } else if (lastFreqState == 1 || System.currentTimeMillis() - lastImproveTime >= 30000) {
            nFreqState = 1;
            ++improveFreqCount;
            recordImproveFreqCount();
        }
        if (lastFreqState != nFreqState && Logger2.isTraceEnabled()) {
            Logger2.trace("HFW", "sfChange:" + nFreqState + "," + freqState + "," + lastImproveTime + "," + isInAllowArea() + "," + allowAreas.size() + "," + improveFreqCount);
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.info("TxWifiFreq", "isImproveScanFreq:" + nFreqState + "," + freqState + "," + lastImproveTime + "," + isInAllowArea() + "," + allowAreas.size() + "," + improveFreqCount);
        }
        // Remembered for the next call's hold-over check and change tracing.
        lastFreqState = nFreqState;
        if (nFreqState == 1) {
            b = true;
        }
        return b;
    }

    /**
     * Allows improved scanning inside a configured area, or when the latest fix has type 6, 7 or
     * 10. A missing fix uses -100, which matches none of these.
     */
    public final boolean isInAllowHfArea() {
        boolean inAllow = isInAllowArea();
        int locType = 0;
        if (locationFix == null) {
            locType = -100;
        } else {
            locType = locationFix.getType();
        }
        boolean allow = (inAllow || locType == 6 || locType == 7 || locType == 10);
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("TxWifiFreq", "isInAllowHfArea:" + allow + "," + inAllow + "," + locType + "," + inAllow);
        }
        return allow;
    }

    /**
     * Treats power-save mode, a non-interactive screen, battery below 15 percent, or thermal
     * status 4 or higher as low power. Any exception makes it report false.
     */
    public final boolean isLowPowerMode() {
        boolean lowPowerMode = false;
        try {
            double cpuRate = SensorReader.getValue();
            // Battery defaults to 100 when no BatteryManager is available, so battery level alone
            // cannot trigger low power then.
            int power = 100;

            if (this.batteryManager != null) {
                power = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            }

            boolean isInteractive = true;
            boolean isPowerSave = false;
            int status = 0;

            if (this.powerManager != null) {
                isInteractive = this.powerManager.isInteractive();
                isPowerSave = this.powerManager.isPowerSaveMode();

                // getCurrentThermalStatus exists only from API 29, so older devices keep status 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    status = this.powerManager.getCurrentThermalStatus();
                }
            }

            if (isPowerSave || !isInteractive || power < 15 || status >= 4) {
                lowPowerMode = true;
            }

            if (lowPowerMode && Logger2.isTraceEnabled()) {
                Logger2.trace("HFW", "isLowPowerMode:" + lowPowerMode + "," + isPowerSave + "," + isInteractive + "," + power + "," + cpuRate + "," + status);
            }
            if (Logger2.isDebugEnabled()) {
                Logger2.info("TxWifiFreq", "isLowPowerMode:" + lowPowerMode + "," + isPowerSave + "," + isInteractive + "," + power + "," + cpuRate + "," + status);
            }
        } catch (Throwable e) {
            if (Logger2.isDebugEnabled()) {
                Logger2.error("TxWifiFreq", "isLowPower failed");
            }
        }
        return lowPowerMode;
    }

    /**
     * Returns the first blocking reason found, checked in a fixed order, or 0 when none apply.
     * Cheap checks come first, so isLowPowerMode runs only when the earlier checks pass.
     */
    public final int computeFreqState() {
        // make sure UTC date & frequency improving wifi scan count is available
        loadImproveFreqCount();
        // too few access points in the latest scan
        if (scanResults != null && scanResults.size() < 10) {
            return 1;
        }
        // check if the device is moving too fast which move at a speed greater than 10m/s
        for (LocationSample sample : recentSamples) {
            if ((System.currentTimeMillis() - sample.time <= 5000) && (sample.location != null) && sample.location.getSpeed() > 10) {
                //return move too fast
                return 2;
            }
        }
        // not in the allow area
        if (!isInAllowHfArea()) {
            return 3;
        }
        // the frequency improve scan count over the daily maximum frequency
        if (improveFreqCount > ConfigCenter.getInstance().getInt("wifi_inc_freq_max_freq_count")) {
            return 4;
        }
        // The daily count is reloaded at the start so that a day change is applied before this
        // limit is compared.
        if (isLowPowerMode()) {
            return 5;
        }
        return 0;
    }

    /**
     * Caches the answer in supportState. While it is unknown and a client exists, each call starts
     * another asynchronous query and returns false. The callbacks later set 1 or 0, and a failed
     * query counts as unsupported.
     */
    public boolean isSupportImproveWifiScan() {
        if (supportState == 1) {
            return true;
        } else if (supportState == 0) {
            return false;
        }
        // Without a client the answer is settled as unsupported, and no query is made.
        if (this.settingsClient == null) {
            supportState = 0;
            return false;
        } else {
            if (Logger2.isDebugEnabled()) {
                Logger2.info("TxWifiFreq", "isSupportImproveWifiScan start.");
            }
            // Callbacks write the volatile field from the library's callback thread, so later
            // calls read the result without locking.
            this.settingsClient.isSupportWifiSpecialScan().addOnSuccessListener(new OnSuccessListener<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    supportState = aBoolean ? 1 : 0;
                    if (Logger2.isTraceEnabled()) {
                        Logger2.trace("HFW", "isSupportS:" + aBoolean + "," + supportState);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    supportState = 0;
                    if (Logger2.isTraceEnabled()) {
                        Logger2.trace("HFW", "isSupportF:0,1");
                    }
                    if (Logger2.isDebugEnabled()) {
                        Logger2.info("TxWifiFreq", "isSupportImproveWifiScan failed", e);
                    }
                }
            });
        }
        return false;
    }

    /**
     * Result is cached for 30 seconds. The absolute difference also forces a recheck if the clock
     * moves backwards by more than that.
     */
    public boolean isInAllowArea() {
        long now = System.currentTimeMillis();

        if (Math.abs(now - lastAreaCheckTime) < 30000) {
            return inAllowArea;
        }
        lastAreaCheckTime = now;

        // Refreshes the configured areas first; that has its own five-minute throttle.
        loadAllowAreas();

        inAllowArea = matchAllowArea();
        return inAllowArea;
    }

    /**
     * Picks the newer of the last location fix and the last sample and matches it against the
     * configured areas. When both times are equal or zero, the coordinates stay 0.
     */
    public final boolean matchAllowArea() {
        if (scanState != 1) {
            return false;
        }
        if (allAreaAllowed) {
            return true;
        }
        if (locationFix == null && recentSamples.isEmpty()) {
            return false;
        }
        // Samples keep coordinates in their Location extras under "lat" and "lng", not in the
        // Location's own latitude/longitude.
        LocationSample lastSample = recentSamples.isEmpty() ? null : recentSamples.getLast();
        long fixTime = locationFix == null ? 0 : locationFix.getTime();
        long sampleTime = lastSample == null ? 0 : lastSample.time;

        double latitude = 0;
        double longitude = 0;
        if (fixTime != 0 && fixTime > sampleTime) {
            latitude = locationFix.getLatitude();
            longitude = locationFix.getLongitude();
        } else if (sampleTime != 0 && sampleTime > fixTime && lastSample.location != null && lastSample.location.getExtras() != null) {
            latitude = lastSample.location.getExtras().getDouble("lat");
            longitude = lastSample.location.getExtras().getDouble("lng");
        }

        String cc = locationFix != null ? locationFix.getCityCode() : "";
        // Codes of six or more characters also try a broader code with the last three characters
        // replaced by zeros. For example, "110105" gives the prefix "110000".
        String prefix = cc.length() < 6 ? "" : cc.substring(0, cc.length() - 3) + "000";

        // Without coordinates or a city code nothing can match; with only a city code, the
        // coordinate areas are still tried at 0,0.
        if (NumberUtils.isZero(latitude) && cc.isEmpty()) {
            return false;
        }
        for (AllowArea area : allowAreas) {

            // City-code areas match either the exact code or its broader prefix.
            if (!area.cityCode.isEmpty() && (area.cityCode.equals(cc) || area.cityCode.equals(prefix))) {
                return true;
            }

            // City-only areas have zero coordinates and are skipped for distance checks.
            if (NumberUtils.isZero(area.latitude) || NumberUtils.isZero(area.longitude)) {
                continue;
            }

            // A 0.5 degree box check rejects far areas before calling the distance function.
            if (Math.abs(latitude - area.latitude) > 0.5 || Math.abs(longitude - area.longitude) > 0.5) {
                continue;
            }

            // Distance is compared with the area radius, in whatever unit GeoUtils.distance
            // returns.
            if (GeoUtils.distance(latitude, longitude, area.latitude, area.longitude) <= area.radius) {
                return true;
            }
        }
        return false;
    }

    /**
     * Persists the current time and count together so loadImproveFreqCount can tell which day the
     * count belongs to.
     */
    public final void recordImproveFreqCount() {
        try {
            PrefStore.put(PrefStore.getDefault(), "sp_key_wifi_scan_hf_utc", Long.valueOf(System.currentTimeMillis()));
            PrefStore.put(PrefStore.getDefault(), "sp_key_wifi_scan_hf_count", Long.valueOf(improveFreqCount));
        } catch (Throwable e) {
            if (Logger2.isDebugEnabled()) {
                Logger2.error("TxWifiFreq", "recordImproveFreqCountToPref failed:" + e);
            }
        }
    }

    /**
     * Clears scan and support state so support is queried again. It keeps the daily count,
     * interval, samples, fix and areas.
     */
    public void reset() {
        lastErrorCode = 0;
        lastScanTime = 0;
        lastScanResults = null;
        scanResults = null;
        wlanInfo = null;
        scanResultCode = -1;
        scanResultTime = 0;
        supportState = -1;
        lastScanStartTime = 0;
    }

    /**
     * Sends one scan request and returns true once it is issued; the outcome arrives later through
     * the callbacks.
     */
    public boolean startWifiScan() {
        try {
            long nt = System.currentTimeMillis();
            // Requests less than baseImproveInterval minus 2000 ms apart (6000 ms by default) are
            // refused. The refusal also takes one off the daily count and persists it.
            if ((nt - lastScanStartTime) < (baseImproveInterval - 2000)) {
                improveFreqCount = improveFreqCount - 1;
                recordImproveFreqCount();
                return false;
            }
            if (settingsClient != null) {
                if (Logger2.isDebugEnabled()) {
                    Logger2.info("TxWifiFreq", "startWifiScan oppo start.");
                }
                // Success stores the returned code; failure stores 100. Either one stamps
                // scanResultTime for getScanResultCode's freshness check.
                this.settingsClient.startWifiScan(ScanParams.getCallerId()).addOnSuccessListener(new OnSuccessListener<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        scanResultCode = integer.intValue();
                        scanResultTime = System.currentTimeMillis();
                        if (Logger2.isDebugEnabled()) {
                            Logger2.info("TxWifiFreq", "startWifiScan oppo suc:" + integer + "," + scanResultTime);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        scanResultCode = 100;
                        scanResultTime = System.currentTimeMillis();
                        if (Logger2.isDebugEnabled()) {
                            Logger2.info("TxWifiFreq", "startWifiScan oppo fail:" + scanResultTime);
                        }
                    }
                });
                // Scans that keep starting but produce no results disable the feature. With an
                // 8000 ms interval, results last seen 20 s ago (over 18 s) and a scan started 10 s
                // ago (under 13 s) set supportState to 0.
                if (lastScanTime != 0 && (nt - lastScanTime) > (getImproveInterval() + 10000) && lastScanStartTime != 0 && (nt - lastScanStartTime) < (getImproveInterval() + 5000)) {
                    supportState = 0;
                    if (Logger2.isTraceEnabled()) {
                        Logger2.trace("HFW", "isSupportF:0,2");
                    }
                }
                // Only requests actually sent move the throttle baseline.
                lastScanStartTime = nt;
                return true;
            }
        } catch (Throwable e) {
            if (Logger2.isDebugEnabled()) {
                Logger2.info("TxWifiFreq", "Start Improve WifiScan error.", e);
            }
        }
        return false;
    }

    /**
     * Forwards non-zero errors to the client, but only when the code differs from the last one
     * sent.
     */
    public void recordError(int error) {
        if (error != 0 && error != lastErrorCode) {
            lastErrorCode = error;
            if (Logger2.isTraceEnabled()) {
                Logger2.trace("HFW", "recordError," + error + "," + (this.settingsClient != null));
            }
            if (this.settingsClient != null) {
                this.settingsClient.recordError(ScanParams.getCallerId(), error);
            }
        }
    }

    public void setScanState(int state) {
        this.scanState = state;
    }

    /**
     * Compares each new scan with the last distinct one and with the connected Wi-Fi. Similar
     * scans or an unchanged connection widen the scan interval; a changed environment resets it to
     * the base value.
     */
    public void onWifiScanResults(List<ScanResult> results) {
        if (!isSupportImproveWifiScan()) {
            return;
        }
        int fullNum;
        int cutNum;
        float similar;
        long now = System.currentTimeMillis();
        lastScanTime = now;

        // The caller's list is copied, and null becomes an empty list, which keeps the
        // too-few-access-points check active.
        scanResults = results == null ? new ArrayList<>() : new ArrayList<>(results);
        int newSize = scanResults.size();
        int lastSize = lastScanResults == null ? 0 : lastScanResults.size();

        cutNum = WifiScanUtils.countCommon(scanResults, lastScanResults);
        fullNum = newSize + lastSize - cutNum;
        // Similarity is common over union, and five or fewer common entries count as 0. New 12,
        // last 10, common 9 gives union 13 and 0.69, which is not similar. New 11, last 10, common
        // 10 gives union 11 and 0.91, which is similar.
        similar = cutNum <= 5 ? 0 : (cutNum / (float) fullNum);

        boolean isSimilarScanResults = similar > 0.8f;

        LocationSample lastSample = recentSamples.isEmpty() ? null : recentSamples.getLast();
        WifiConnInfo nwlan = WifiInfoProvider.getWifiInfo();
        boolean isSameWifiInfo = false;
        // The connection check runs only when no location sample arrived within 5 seconds.
        if (lastSample == null || Math.abs(now - lastSample.time) > 5000) {
            // Info unchanged since the previous scan and older than 3 s is fetched again with the
            // true argument.
            if (wlanInfo != null && nwlan != null && nwlan.getTime() == wlanInfo.getTime()
                    && Math.abs(now - nwlan.getTime()) > 3000) {
                nwlan = WifiInfoProvider.getWifiInfo(true);
            }
            // Requires a 17-character BSSID and info newer than the stored one before comparing.
            if (wlanInfo != null && nwlan != null && nwlan.getBssid().length() == 17 && nwlan.getTime() != wlanInfo.getTime()) {
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug("TxWifiFreq", "getWlanInfo: " + wlanInfo.getTime() + "," + wlanInfo.getBssid() + "," + wlanInfo.getRssi() + "," + nwlan.getTime() + "," + nwlan.getBssid() + "," + nwlan.getRssi());
                }
                // A same-network result needs a BSSID whose second character is not in the listed
                // set, the same BSSID, and an RSSI change under 20.
                isSameWifiInfo = !"2367abefABEF".contains(nwlan.getBssid().substring(1, 2))
                        && nwlan.getBssid().equals(wlanInfo.getBssid())
                        && Math.abs(nwlan.getRssi() - wlanInfo.getRssi()) < 20;
            }
        }
        wlanInfo = nwlan;

        // Each similar scan adds 5000 ms, capped at 30000. From the base this gives 8000, 13000,
        // 18000, 23000, 28000, then 30000.
        if (isSimilarScanResults || isSameWifiInfo) {
            improveInterval = Math.min(improveInterval + 5000, 30000);
        } else {
            improveInterval = baseImproveInterval;
            // The baseline only advances on a changed scan, so slow drift is still measured
            // against the last distinct scan.
            lastScanResults = scanResults;
        }

        if (Logger2.isDebugEnabled()) {
            Logger2.debug("TxWifiFreq", "setWifiInfo: " + improveInterval + "," + isSimilarScanResults + "," + isSameWifiInfo + "," + newSize + "," + lastSize + "," + NumberUtils.round(similar, 4) + "," + cutNum + "," + fullNum);
        }
    }

    /**
     * Samples are dropped while support is unknown or absent; the call also triggers the support
     * query when it is unknown.
     */
    public void addSample(LocationSample sample) {
        if (!isSupportImproveWifiScan()) {
            return;
        }
        if (recentSamples.size() >= 10) {
            recentSamples.removeFirst();
        }
        recentSamples.addLast(sample);
    }

    public void setLocationFix(LocationFix fix) {
        this.locationFix = fix;
    }

    /**
     * Reloads areas from config at most every five minutes. The time is stamped before parsing, so
     * a failed load is not retried sooner.
     */
    public final void loadAllowAreas() {
        long now = System.currentTimeMillis();
        if (Math.abs(now - lastAreaLoadTime) < 300000) {
            return;
        }
        lastAreaLoadTime = now;
        try {
            String area = ConfigCenter.getInstance().getString("wifi_inc_freq_allow_area");
            if (Logger2.isDebugEnabled()) {
                Logger2.debug("TxWifiFreq", "getAllowAreaFromCC:" + (area == null ? "null" : (area.isEmpty() ? "empty" : area)));
            }
            // An empty or missing value keeps the previously loaded areas.
            if (StringUtils.isEmpty(area)) {
                return;
            }
            allAreaAllowed = false;
            allowAreas.clear();
            // "no_area" leaves the list empty, so only fix types 6, 7 and 10 allow improved
            // scanning.
            if ("no_area".equalsIgnoreCase(area)) {
                return;
            }
            if ("all_area".equalsIgnoreCase(area)) {
                allAreaAllowed = true;
                return;
            }
            // Form "city:CODE;CODE" creates one city-code area per non-empty entry.
            if (area.startsWith("city:")) {
                area = area.replace("city:", "");
                String[] cities = area.split(";");
                for (String city : cities) {
                    if (!StringUtils.isEmpty(city)) {
                        AllowArea allow = new AllowArea(city);
                        allowAreas.add(allow);
                    }
                }
                return;
            }
            // Otherwise entries are "lat,lng,radius" separated by semicolons; entries with fewer
            // than three fields are skipped. A number that fails to parse ends the loop, keeping
            // the areas added before it.
            String[] pars = area.split(";");
            double lat;
            double lng;
            double radius;
            for (String par : pars) {
                if (!StringUtils.isEmpty(par)) {
                    String[] ary = par.split(",");
                    if (ary.length >= 3) {
                        lat = Double.parseDouble(ary[0]);
                        lng = Double.parseDouble(ary[1]);
                        radius = Double.parseDouble(ary[2]);
                        allowAreas.add(new AllowArea(lat, lng, radius));
                    }
                }
            }
        } catch (Throwable e) {
            if (Logger2.isDebugEnabled()) {
                Logger2.error("TxWifiFreq", "get cc area failed:" + e);
            }
        }
    }

    /**
     * Either a circle given by centre and radius with an empty city code, or a city code with zero
     * coordinates; matchAllowArea tells them apart by those empty and zero values.
     */
    public static class AllowArea {
        public double latitude;
        public double longitude;
        public double radius;
        public String cityCode;

        public AllowArea(double lat, double lng, double r) {
            latitude = lat;
            longitude = lng;
            radius = r;
            cityCode = "";
        }

        public AllowArea(String code) {
            radius = 0;
            longitude = 0;
            latitude = 0;
            cityCode = code;
        }
    }
}
