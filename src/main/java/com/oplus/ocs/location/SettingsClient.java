package com.oplus.ocs.location;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.oplus.ocs.base.task.Task;
import com.oplus.ocs.base.task.TaskImpl;

/**
 * 位置设置客户端，用于检查应用需要的位置设置。
 */
public class SettingsClient {

    public LocationConnectionWatcher mSettingsClientImpl;
    public final Context mContext;


    public SettingsClient(Activity activity) {
        // Only the application context is kept, so holding this client does not retain the
        // activity.
        mContext = activity.getApplicationContext();
        mSettingsClientImpl = new LocationConnectionWatcher(mContext);
    }


    public SettingsClient(Context context) {
        mContext = context.getApplicationContext();
        mSettingsClientImpl = new LocationConnectionWatcher(mContext);
    }

    /**
     * Check whether the current location settings satisfy the required {@link LocationSettingsRequest}.
     * This method requires location permission; without it the task fails with a SecurityException.
     *
     * @param request A LocationSettingsRequest object.
     * @return The task with the location settings response.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        mContext.getPackageName();
        LocationConnectionWatcher settingsClientImpl = mSettingsClientImpl;
        TaskImpl<LocationSettingsResponse> task = new TaskImpl<>();
        // The permission check comes before the null check. A null request without permission
        // therefore fails with SecurityException, not IllegalArgumentException.
        if (!LocationPermissions.hasLocationPermission(settingsClientImpl.context)) {
            // Errors are set on the returned task rather than thrown, so callers see them only
            // through the task.
            task.setException(new SecurityException("The lack of location permission"));
            return task;
        }
        if (request == null) {
            task.setException(new IllegalArgumentException("Input is null"));
            return task;
        }
        LocationApi client = settingsClientImpl.client;
        // The service is called only when ensureAlive accepts the task. Otherwise the task is
        // returned without a call.
        if (client.ensureAlive(task)) {
            client.mUnitInterface.checkLocationSettings(task);
        }
        return task;
    }

    /**
     * Determines if the device supports advanced Wi-Fi scanning
     *
     * @return whether advanced Wi-Fi scanning is supported.
     */
    public Task<Boolean> isSupportWifiSpecialScan() {
        TaskImpl<Boolean> task = new TaskImpl<>();
        LocationApi client = mSettingsClientImpl.client;
        if (client.ensureAlive(task)) {
            client.mUnitInterface.isSupportWifiSpecialScan(task);
        }
        return task;
    }

    /**
     * Records an error.
     *
     * @param tag   Event name.
     * @param error The error code.
     */
    public Task<Void> recordError(String tag, int error) {
        "recordError errorCode=".concat(String.valueOf(error));
        TaskImpl<Void> task = new TaskImpl<>();
        LocationApi client = mSettingsClientImpl.client;
        // The tag and error code are forwarded only when the connection is alive.
        if (client.ensureAlive(task)) {
            client.mUnitInterface.recordError(tag, error, task);
        }
        return task;
    }

    /**
     * Sends positioning status information to the system.
     *
     * @param extra The location state information.
     * @return The resulting bundle.
     */
    public Task<Bundle> sendMapStatus(Bundle extra) {
        TaskImpl<Bundle> task = new TaskImpl<>();
        LocationApi client = mSettingsClientImpl.client;
        if (client.ensureAlive(task)) {
            // The bundle is forwarded as given, with no null check here.
            client.mUnitInterface.sendMapStatus(extra, task);
        }
        return task;
    }

    /**
     * third-party call to start wifi scanning,
     *
     * @param pkgName  调用方包名
     * @return 结果码
     */
    public Task<Integer> startWifiScan(String pkgName) {
        "startWifiScan pkgname=".concat(String.valueOf(pkgName));
        TaskImpl<Integer> task = new TaskImpl<>();
        LocationApi client = mSettingsClientImpl.client;
        if (client.ensureAlive(task)) {
            // The package name is forwarded unchanged, with no check here.
            client.mUnitInterface.startWifiScan(pkgName, task);
        }
        return task;
    }
}
