/*
 * Reports whether the app holds a location permission; either the fine or the coarse grant is
 * enough, and a null context counts as not granted.
 */
package com.oplus.ocs.location.enhance;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionChecker {

    /**
     * Returns whether fine or coarse location permission is granted.
     */
    public static boolean hasLocationPermission(Context context) {
        return checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            || checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean checkPermission(Context context, String permission) {
        // A null context returns false instead of throwing, so hasLocationPermission also returns
        // false for null.
        return context != null
            && (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }
}
