/*
 * Checks runtime location permissions for a given context.
 */
package com.oplus.ocs.location;

import android.content.Context;

public final class LocationPermissions {
    public static boolean hasLocationPermission(Context context) {
        // True if either the fine or the coarse location permission is granted.
        return hasPermission(context, "android.permission.ACCESS_FINE_LOCATION") || hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
    }

    public static boolean hasPermission(Context context, String str) {
        // A null context yields false; 0 is PackageManager.PERMISSION_GRANTED.
        return context != null && context.checkSelfPermission(str) == 0;
    }
}
