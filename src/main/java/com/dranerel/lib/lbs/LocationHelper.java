/*
 * Singleton over the base location helper. It forwards location callbacks as the base class does
 * and turns status updates into onStateUpdate calls on the one registered callback.
 */
package com.dranerel.lib.lbs;

import android.content.Context;

/**
 * 门店地图界面的定位：同 com.dranerel.lib.location.LocationHelper，回调另收定位服务的状态变化。
 */
public class LocationHelper extends com.dranerel.lib.location.LocationHelper {

    public interface LocationCallback extends OnLocationListener {
        void onStateUpdate(String name, int status, String desc);
    }

    private static LocationHelper instance;
    private LocationCallback callback;

    private LocationHelper(Context context) {
        super(context);
    }

    public static synchronized LocationHelper getInstance(Context context) {
        // The first context given is kept; later calls ignore their argument.
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
        setLocationListener(callback);
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        // Status updates that arrive before setCallback, or after it is given null, are dropped.
        if (callback != null) {
            callback.onStateUpdate(name, status, desc);
        }
    }
}
