/*
 * Same single-fix location helper as the base class, but with its own shared instance for the map
 * point picker, built from the first caller's context.
 */
package com.dranerel.lib.map;

import android.content.Context;

/**
 * 选点地图界面的定位：同 com.dranerel.lib.location.LocationHelper。
 */
public class LocationHelper extends com.dranerel.lib.location.LocationHelper {

    private static LocationHelper instance;

    private LocationHelper(Context context) {
        super(context);
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }
}
