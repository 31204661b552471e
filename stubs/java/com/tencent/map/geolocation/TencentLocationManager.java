// Stand-in for the Tencent location SDK's TencentLocationManager (a device service). The device's
// position is what setDeviceLocation gave, else the system properties liqws.location.lat and
// liqws.location.lng, else the city centre below; city, district code, name and address are those
// of the nearest place in the stand-in place table. Fixes arrive on the given looper.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.tencent.lbssearch.LocalPlaces;
import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    /** What a request answers while the user has not agreed to the privacy terms. */
    public static final int ERROR_PRIVACY_NOT_AGREED = 2;
    private static final double DEFAULT_LAT = 36.24033;
    private static final double DEFAULT_LNG = 120.37357;

    private static volatile boolean userAgreePrivacy;
    private static volatile double[] deviceLocation;
    private static TencentLocationManager instance;

    private final Map<TencentLocationListener, Request> requests = new HashMap<>();

    private TencentLocationManager() {
    }

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    /** Test/run hook: where the device is. NaN gives failed fixes (ERROR_NETWORK). */
    public static void setDeviceLocation(double latitude, double longitude) {
        deviceLocation = new double[] {latitude, longitude};
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener,
            Looper looper) {
        return request(request, listener, looper, true);
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener,
            Looper looper) {
        return request(request, listener, looper, false);
    }

    public void removeUpdates(TencentLocationListener listener) {
        Request request;
        synchronized (requests) {
            request = requests.remove(listener);
        }
        if (request != null) {
            request.handler.removeCallbacks(request);
        }
    }

    private int request(TencentLocationRequest request, TencentLocationListener listener, Looper looper,
            boolean repeat) {
        if (!userAgreePrivacy) {
            return ERROR_PRIVACY_NOT_AGREED;
        }
        removeUpdates(listener);
        Request r = new Request(request, listener, looper == null ? Looper.getMainLooper() : looper, repeat);
        synchronized (requests) {
            requests.put(listener, r);
        }
        r.handler.post(r);
        return 0;
    }

    /**
     * The Tencent SDK positions the device from its sensors and network. This stub takes the point
     * from setDeviceLocation, else from the system properties, else from the fixed default, and
     * copies city, code, name and address from the nearest LocalPlaces entry.
     */
    private static TencentLocation currentFix() {
        double[] fix = deviceLocation;
        double lat = fix != null ? fix[0] : property("liqws.location.lat", DEFAULT_LAT);
        double lng = fix != null ? fix[1] : property("liqws.location.lng", DEFAULT_LNG);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return null;
        }
        LocalPlaces.Place place = LocalPlaces.nearest(lat, lng);
        return new TencentLocation(lat, lng, place.city, place.adcode, place.title, place.address);
    }

    private static double property(String key, double fallback) {
        String value = System.getProperty(key);
        return value == null || value.isEmpty() ? fallback : Double.parseDouble(value);
    }

    private final class Request implements Runnable {
        final TencentLocationRequest request;
        final TencentLocationListener listener;
        final Handler handler;
        final boolean repeat;

        Request(TencentLocationRequest request, TencentLocationListener listener, Looper looper, boolean repeat) {
            this.request = request;
            this.listener = listener;
            this.handler = new Handler(looper);
            this.repeat = repeat;
        }

        @Override
        public void run() {
            synchronized (requests) {
                if (requests.get(listener) != this) {
                    return;
                }
                if (!repeat) {
                    requests.remove(listener);
                }
            }
            if (repeat) {
                handler.postDelayed(this, Math.max(1000L, request.getInterval()));
            }
            TencentLocation fix = currentFix();
            if (fix == null) {
                listener.onLocationChanged(new TencentLocation(0, 0, null, null, null, null),
                        TencentLocation.ERROR_NETWORK, "no location fix");
            } else {
                listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "OK");
            }
        }
    }
}
