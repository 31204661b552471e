/*
 * Offers the app-facing API for cell and Wi-Fi fences and for commands sent through
 * sendCommandToScp. Each call returns a Task that completes later rather than throwing. The add
 * methods hand their request straight to LocationFenceClient. Every other method builds its own
 * TaskImpl and records argument or permission failures on it with setException. Otherwise it calls
 * LocationApi.service only when checkServiceReady returns true. Both constructors keep the
 * application context, which the permission checks use.
 */
package com.oplus.ocs.location.enhance;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import com.oplus.ocs.base.task.Task;
import com.oplus.ocs.base.task.TaskImpl;
import com.oplus.ocs.location.LocationApi;

import java.util.List;
import java.util.Objects;

public class NetFencingClient {
    public static final int CELL_FENCE_CAPACITY = 2;
    public static final int WIFI_FENCE_CAPACITY = 1;

    /**
     * The application context from either constructor, used for permission checks and the package
     * name.
     */
    public final Context mContext;

    /**
     * Public and non-final, and every method reads it afresh, so replacing it redirects all later
     * calls.
     */
    public LocationFenceClient mNetFencingClientImpl;

    /**
     * Keeps only the activity's application context, not the activity itself.
     */
    public NetFencingClient(Activity activity) {
        this.mContext = activity.getApplicationContext();
        this.mNetFencingClientImpl = new LocationFenceClient(this.mContext);
    }

    /**
     * Does no checks of its own and passes a null status callback to requestCellFencing.
     */
    public Task<Void> addCellFences(CellFencingRequest cellFencingRequest, PendingIntent pendingIntent) {
        return this.mNetFencingClientImpl.requestCellFencing(cellFencingRequest, pendingIntent, null);
    }

    /**
     * Same as the two-argument addCellFences but for Wi-Fi fences: no local checks and a null
     * status callback.
     */
    public Task<Void> addWifiFences(WifiFencingRequest wifiFencingRequest, PendingIntent pendingIntent) {
        return this.mNetFencingClientImpl.requestWifiFencing(wifiFencingRequest, pendingIntent, null);
    }

    /**
     * Unlike the remove methods, the id and capacity queries do no location permission check. When
     * checkServiceReady returns false, the service is not called and the task is returned as it
     * stands.
     */
    public Task<List<String>> getAllCellFenceIds() {
        LocationFenceClient client = this.mNetFencingClientImpl;
        TaskImpl<List<String>> task = new TaskImpl<>();
        LocationApi locationApi = client.mClient;
        if (locationApi.checkServiceReady(task)) {
            locationApi.service.getAllCellFenceIds(task);
        }
        return task;
    }

    public Task<List<String>> getAllWifiFenceIds() {
        LocationFenceClient client = this.mNetFencingClientImpl;
        TaskImpl<List<String>> task = new TaskImpl<>();
        LocationApi locationApi = client.mClient;
        if (locationApi.checkServiceReady(task)) {
            locationApi.service.getAllWifiFenceIds(task);
        }
        return task;
    }

    /**
     * Uses the same service-readiness gate as the id queries, and the Integer result comes from
     * the service.
     */
    public Task<Integer> getIdFenceCapacity() {
        LocationFenceClient client = this.mNetFencingClientImpl;
        TaskImpl<Integer> task = new TaskImpl<>();
        LocationApi locationApi = client.mClient;
        if (locationApi.checkServiceReady(task)) {
            locationApi.service.getIdFenceCapacity(task);
        }
        return task;
    }

    /**
     * Checks location permission first. Without it the task fails with SecurityException and no
     * command is sent. sendCommandToScp is called without checkServiceReady, so this method acts
     * like sendCommand2Scp(1, scpLocCallback).
     */
    public Task<List<String>> getRecentLocation(ScpLocCallback scpLocCallback) {
        LocationFenceClient client = this.mNetFencingClientImpl;
        TaskImpl<List<String>> task = new TaskImpl<>();
        if (!LocationPermissionChecker.hasLocationPermission(this.mContext)) {
            task.setException(new SecurityException("The lack of location permission"));
            return task;
        }
        // command 1 requests the recent location
        client.mClient.sendCommandToScp(1, scpLocCallback, task);
        return task;
    }

    /**
     * Checks run in the order permission, null input, service readiness. A caller without
     * permission gets SecurityException even for a null PendingIntent.
     */
    public Task<Void> removeCellFences(PendingIntent pendingIntent) {
        LocationFenceClient client = this.mNetFencingClientImpl;
        TaskImpl<Void> task = new TaskImpl<>();
        "removeCellFences: PendingIntent=".concat(String.valueOf(pendingIntent));
        if (!LocationPermissionChecker.hasLocationPermission(this.mContext)) {
            task.setException(new SecurityException("The lack of location permission"));
            return task;
        }
        if (pendingIntent == null) {
            task.setException(new IllegalArgumentException("Input is null"));
            return task;
        }
        LocationApi locationApi = client.mClient;
        if (locationApi.checkServiceReady(task)) {
            locationApi.service.removeCellFencesByIntent(pendingIntent, task);
        }
        return task;
    }

    /**
     * Same check order and failures as removeCellFences(PendingIntent), routed to
     * removeWifiFencesByIntent.
     */
    public Task<Void> removeWifiFences(PendingIntent pendingIntent) {
        LocationFenceClient client = this.mNetFencingClientImpl;
        TaskImpl<Void> task = new TaskImpl<>();
        "removeWifiFences: PendingIntent=".concat(String.valueOf(pendingIntent));
        if (!LocationPermissionChecker.hasLocationPermission(this.mContext)) {
            task.setException(new SecurityException("The lack of location permission"));
            return task;
        }
        if (pendingIntent == null) {
            task.setException(new IllegalArgumentException("Input is null"));
            return task;
        }
        LocationApi locationApi = client.mClient;
        if (locationApi.checkServiceReady(task)) {
            locationApi.service.removeWifiFencesByIntent(pendingIntent, task);
        }
        return task;
    }

    /**
     * Passes any command number through unchecked once location permission is present. The
     * callback and the task both go to sendCommandToScp.
     */
    public Task<List<String>> sendCommand2Scp(int command, ScpLocCallback scpLocCallback) {
        LocationFenceClient client = this.mNetFencingClientImpl;
        TaskImpl<List<String>> task = new TaskImpl<>();
        if (!LocationPermissionChecker.hasLocationPermission(this.mContext)) {
            task.setException(new SecurityException("The lack of location permission"));
            return task;
        }
        client.mClient.sendCommandToScp(command, scpLocCallback, task);
        return task;
    }

    /**
     * Zero is allowed for both values. A negative value, such as interval -1 with duration 10,
     * fails the task with IllegalArgumentException before service readiness is checked, and no
     * permission check is made.
     */
    public Task<Void> setWifiScanInterval(int interval, int duration) {
        LocationFenceClient client = this.mNetFencingClientImpl;
        TaskImpl<Void> task = new TaskImpl<>();
        if (interval >= 0 && duration >= 0) {
            LocationApi locationApi = client.mClient;
            if (locationApi.checkServiceReady(task)) {
                locationApi.service.setWifiScanInterval(interval, duration, task);
            }
            return task;
        }
        task.setException(new IllegalArgumentException("wifi scan interval or duration are not allowed to be less than 0"));
        return task;
    }

    /**
     * Accepts any Context and keeps only its application context.
     */
    public NetFencingClient(Context context) {
        this.mContext = context.getApplicationContext();
        this.mNetFencingClientImpl = new LocationFenceClient(this.mContext);
    }

    /**
     * Forwards the status callback unchanged, and it may be null, as the two-argument overload
     * shows.
     */
    public Task<Void> addCellFences(CellFencingRequest cellFencingRequest, PendingIntent pendingIntent, ICellFenceStatusCallback iCellFenceStatusCallback) {
        return this.mNetFencingClientImpl.requestCellFencing(cellFencingRequest, pendingIntent, iCellFenceStatusCallback);
    }

    public Task<Void> addWifiFences(WifiFencingRequest wifiFencingRequest, PendingIntent pendingIntent, IWifiFenceStatusCallback iWifiFenceStatusCallback) {
        return this.mNetFencingClientImpl.requestWifiFencing(wifiFencingRequest, pendingIntent, iWifiFenceStatusCallback);
    }

    /**
     * Removes fences by request id, with the same permission, null and readiness order as the
     * PendingIntent form. An empty list passes the null check and reaches removeCellFencesByIds.
     */
    public Task<Void> removeCellFences(List<String> list) {
        LocationFenceClient client = this.mNetFencingClientImpl;
        TaskImpl<Void> task = new TaskImpl<>();
        Objects.toString(list);
        this.mContext.getPackageName();
        if (!LocationPermissionChecker.hasLocationPermission(this.mContext)) {
            task.setException(new SecurityException("The lack of location permission"));
            return task;
        }
        if (list == null) {
            task.setException(new IllegalArgumentException("Input is null"));
            return task;
        }
        LocationApi locationApi = client.mClient;
        if (locationApi.checkServiceReady(task)) {
            locationApi.service.removeCellFencesByIds(list, task);
        }
        return task;
    }

    /**
     * Wi-Fi counterpart of removeCellFences(List), with the same checks, routed to
     * removeWifiFencesByIds.
     */
    public Task<Void> removeWifiFences(List<String> list) {
        LocationFenceClient client = this.mNetFencingClientImpl;
        TaskImpl<Void> task = new TaskImpl<>();
        Objects.toString(list);
        this.mContext.getPackageName();
        if (!LocationPermissionChecker.hasLocationPermission(this.mContext)) {
            task.setException(new SecurityException("The lack of location permission"));
            return task;
        }
        if (list == null) {
            task.setException(new IllegalArgumentException("Input is null"));
            return task;
        }
        LocationApi locationApi = client.mClient;
        if (locationApi.checkServiceReady(task)) {
            locationApi.service.removeWifiFencesByIds(list, task);
        }
        return task;
    }

    /**
     * Registers a result listener with the service. It needs no location permission, but a null
     * callback fails the task with IllegalArgumentException.
     */
    public Task<Void> setResultCallback(ICellFenceResultCallback iCellFenceResultCallback) {
        LocationFenceClient client = this.mNetFencingClientImpl;
        TaskImpl<Void> task = new TaskImpl<>();
        "setCellFenceListener: resultCallback=".concat(String.valueOf(iCellFenceResultCallback));
        if (iCellFenceResultCallback == null) {
            task.setException(new IllegalArgumentException("resultCallback is null"));
            return task;
        }
        LocationApi locationApi = client.mClient;
        if (locationApi.checkServiceReady(task)) {
            locationApi.service.setCellFenceResultCallback(iCellFenceResultCallback, task);
        }
        return task;
    }

    /**
     * Wi-Fi counterpart of the cell overload, with the same null check and readiness gate.
     */
    public Task<Void> setResultCallback(IWifiFenceResultCallback iWifiFenceResultCallback) {
        LocationFenceClient client = this.mNetFencingClientImpl;
        TaskImpl<Void> task = new TaskImpl<>();
        "setWifiFenceListener: resultCallback=".concat(String.valueOf(iWifiFenceResultCallback));
        if (iWifiFenceResultCallback == null) {
            task.setException(new IllegalArgumentException("resultCallback is null"));
            return task;
        }
        LocationApi locationApi = client.mClient;
        if (locationApi.checkServiceReady(task)) {
            locationApi.service.setWifiFenceResultCallback(iWifiFenceResultCallback, task);
        }
        return task;
    }
}
