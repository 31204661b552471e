package com.oplus.ocs.location;

import android.app.PendingIntent;
import android.content.Context;

import com.oplus.ocs.base.common.ConnectionResult;
import com.oplus.ocs.base.common.api.OnConnectionFailedListener;
import com.oplus.ocs.base.common.api.OnConnectionSucceedListener;
import com.oplus.ocs.base.task.Task;
import com.oplus.ocs.base.task.TaskImpl;

/**
 * Provide geofence-related APIs.
 */
public final class GeofenceClient {

    public final Context context;

    public final LocationApi client;

    /**
     * Both listeners are added when the client is built. The failure listener reads the code and
     * message without keeping them.
     */
    public GeofenceClient(Context context) {
        this.context = context;
        this.client = LocationApiProvider.getLocationApi(context)
                .addOnConnectionSucceedListener(new OnConnectionSucceedListener() {
                    @Override
                    public void onConnectionSucceed() {
                    }
                })
                .addOnConnectionFailedListener(new OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        connectionResult.getErrorCode();
                        connectionResult.getErrorMessage();
                    }
                });
    }

    /**
     * Asks the framework to start monitoring the geofences of the request.
     * Requires location permission.
     *
     * @param geofencingRequest A request object that contains geofences and triggering events.
     * @param pi A pending intent for sending broadcasts to other processes.
     * @param ic The geofence status callback.
     * @return a task for successful or unsuccessful completion.
     *
     */
    public final Task<Void> addGeofences(
            GeofencingRequest geofencingRequest,
            PendingIntent pi,
            IGeofenceStatusCallback ic) {
        TaskImpl<Void> task = new TaskImpl<>();

        context.getPackageName();
        // The permission check comes first, so null arguments without permission fail with
        // SecurityException, not IllegalArgumentException.
        boolean hasPermission = LocationPermissions.hasLocationPermission(context);
        if (!hasPermission) {
            task.setException(new SecurityException("The lack of location permission"));
            return task;
        }
        // Only the request and the pending intent are required. The status callback may be null
        // and is forwarded as given.
        if (geofencingRequest == null || pi == null) {
            task.setException(new IllegalArgumentException("Input is null"));
            return task;
        }

        // The service is called only when ensureAlive accepts the task. Errors reach the caller
        // through the returned task.
        if (client.ensureAlive(task)) {
            client.mUnitInterface.addGeofences(geofencingRequest, pi, ic, task);
        }
        return task;
    }

}
