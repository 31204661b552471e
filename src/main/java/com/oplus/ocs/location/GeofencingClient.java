package com.oplus.ocs.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import com.oplus.ocs.base.task.Task;
import com.oplus.ocs.base.task.TaskImpl;

import java.util.List;
import java.util.Objects;

/**
 * <p>This class provides methods to add or delete geofences.</p>
 */
public class GeofencingClient {
    public static final int GEO_FENCE_CAPACITY = 1;

    public static final int LOW_POWER_GEO_FENCE_CAPACITY = 2;

    /**
     * Both constructors store the application context rather than the caller's context, so an
     * Activity passed in is not kept alive by this client.
     */
    public final Context mContext;

    public GeofenceClient mGeofencingClientImpl;

    /**
     * Gives the same result as the Context constructor; only the application context of the
     * activity is kept.
     */
    public GeofencingClient(Activity activity) {
        this.mContext = activity.getApplicationContext();
        this.mGeofencingClientImpl = new GeofenceClient(this.mContext);
    }

    public GeofencingClient(Context context) {
        this.mContext = context.getApplicationContext();
        this.mGeofencingClientImpl = new GeofenceClient(this.mContext);
    }

    /**
     * Add a {@link GeofencingRequest} to the location services without a status callback.
     * The returned {@link Task} tells whether there was an {@link Exception} while adding the
     * {@link GeofencingRequest}.
     *
     * @param request  A {@link GeofencingRequest} specifying the geofences to be
     *                 monitored.
     * @param intent   A {@link PendingIntent} that the OCS location service will
     *                 send when the transitions are detected.
     * @return A {@link Task} that you can use to be notified whether the operation
     * succeeded or failed.Its result is null,if operation succeed, or an exception if
     * operation failed.
     */
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
        // Same as the three-argument overload with a null status callback, so only the returned
        // Task reports the outcome.
        return this.mGeofencingClientImpl.addGeofences(request, intent, null);
    }

    /**
     * Add a {@link GeofencingRequest} to the location services,if you want to
     * know whether the request added successfully,you can add a
     * {@link IGeofenceStatusCallback},and also the {@link Task} is used for
     * checking whether there is an exception while adding the
     * {@link GeofencingRequest}.
     *
     * @param request  A {@link GeofencingRequest} specifying the geofences to be
     *                 monitored.
     * @param intent   A {@link PendingIntent} that the OCS location service will
     *                 send when the transitions are detected.
     * @param callback An {@link IGeofenceStatusCallback} which you can use
     *                 get the status  whether the Geofence is added successfully.
     * @return A {@link Task} that you can use to be notified whether the operation
     * succeeded or failed.Its result is null,if operation succeed, or an exception if
     * operation failed.
     */
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent, IGeofenceStatusCallback callback) {
        return this.mGeofencingClientImpl.addGeofences(request, intent, callback);
    }

    /**
     * Get all the geoFenceId which has been added before.
     *
     * @return A {@link Task} that you can use to be notified whether the operation
     * succeeded or failed.Its result is the list of all geoFenceId if operation
     * succeed, or an exception if operation failed.
     */
    public Task<List<String>> getAllGeofenceIds() {
        // A new task is created on every call and always returned. The query is forwarded only
        // when isAvailable(task) returns true.
        GeofenceClient geofencingClientImpl = this.mGeofencingClientImpl;
        TaskImpl<List<String>> task = new TaskImpl<>();
        GeofenceUnitClient client = geofencingClientImpl.client;
        if (client.isAvailable(task)) {
            client.mUnitInterface.getGeofenceIds(task);
        }
        return task;
    }

    /**
     * Get how many Geofence can be added.
     *
     * @return A {@link Task} that you can use to be notified whether the operation
     * succeeded or failed.Its result is the number of geofence can be added if
     * operation succeed, or an exception if operation failed.
     */
    public Task<Integer> getGeofenceCapacity() {
        // Same pattern as getAllGeofenceIds: the task is always returned, and the unit interface
        // is called only when isAvailable(task) returns true.
        GeofenceClient geofencingClientImpl = this.mGeofencingClientImpl;
        TaskImpl<Integer> task = new TaskImpl<>();
        GeofenceUnitClient client = geofencingClientImpl.client;
        if (client.isAvailable(task)) {
            client.mUnitInterface.getGeofenceCapacity(task);
        }
        return task;
    }

    /**
     * Get all the geoFenceId which has been added before.
     *
     * @return All geoFenceId。
     */
    @Deprecated
    public List<String> getGeofenceIds() {
        // This synchronous form does not check location permission and does not create a task. It
        // calls checkNotDestroyed first and returns the list straight from the unit interface,
        // passing null in place of a task.
        GeofenceUnitClient client = this.mGeofencingClientImpl.client;
        client.checkNotDestroyed();
        return client.mUnitInterface.getGeofenceIds(null);
    }

    /**
     * Remove all the {@link Geofence} associated with the same
     * {@link PendingIntent} which is passed by the user when the {@link Geofence}
     * was added.
     * If you don't want to know whether the operation succeed or not,
     * you can just ignore the returned value and no other operations
     * needed.
     *
     * @param intent A pending intent with has been used when the {@link Geofence}
     *               was added.
     * @return A {@link Task} that you can use to be notified whether the operation
     * succeeded or failed.Its result is null,if operation succeed, or an exception if
     * operation failed.
     */
    public Task<Void> removeGeofences(PendingIntent intent) {
        // The permission check runs before the null check, so a caller without location permission
        // gets a SecurityException even for a null intent. Neither failure is thrown; both
        // complete the returned task with an exception.
        GeofenceClient geofencingClientImpl = this.mGeofencingClientImpl;
        TaskImpl<Void> task = new TaskImpl<>();
        "removeGeofences: PendingIntent=".concat(String.valueOf(intent));
        if (!PermissionUtils.hasLocationPermission(geofencingClientImpl.context)) {
            task.setException(new SecurityException("The lack of location permission"));
            return task;
        }
        if (intent == null) {
            task.setException(new IllegalArgumentException("Input is null"));
            return task;
        }
        GeofenceUnitClient client = geofencingClientImpl.client;
        if (client.isAvailable(task)) {
            client.mUnitInterface.removeGeofencesByIntent(intent, task);
        }
        return task;
    }

    /**
     * Remove geofences of the special ids.
     * If you don't want to know whether the operation succeed or not,
     * you can just ignore the returned value and no other operations
     * needed.
     *
     * @param geofenceIdList The special geofence ids.
     * @return A {@link Task} that you can use to be notified whether the operation
     * succeeded or failed. Its result is null,if operation succeed, or an exception if
     * operation failed.
     */
    public Task<Void> removeGeofences(List<String> geofenceIdList) {
        GeofenceClient geofencingClientImpl = this.mGeofencingClientImpl;
        TaskImpl<Void> task = new TaskImpl<>();
        Objects.toString(geofenceIdList);
        geofencingClientImpl.context.getPackageName();
        if (!PermissionUtils.hasLocationPermission(geofencingClientImpl.context)) {
            task.setException(new SecurityException("The lack of location permission"));
            return task;
        }
        // Only null is rejected here. An empty list passes this check and is forwarded unchanged.
        if (geofenceIdList == null) {
            task.setException(new IllegalArgumentException("Input is null"));
            return task;
        }
        GeofenceUnitClient client = geofencingClientImpl.client;
        if (client.isAvailable(task)) {
            client.mUnitInterface.removeGeofencesByIds(geofenceIdList, task);
        }
        return task;
    }

    /**
     * Set an interval and a duration for getting the user location while the
     * Geofence status is checked.
     *
     * @param interval The interval expected to get the user location.
     * @param duration The duration expected to get the user location.
     * @return A {@link Task} that you can use to be notified whether the operation
     * succeeded or failed. Its result is null,if operation succeed, or an exception if
     * operation failed (also when interval or duration is less than 0).
     */
    public Task<Void> setLocationInterval(int interval, int duration) {
        GeofenceClient geofencingClientImpl = this.mGeofencingClientImpl;
        TaskImpl<Void> task = new TaskImpl<>();
        if (!PermissionUtils.hasLocationPermission(geofencingClientImpl.context)) {
            task.setException(new SecurityException("The lack of location permission"));
            return task;
        }
        // Zero is accepted for both values. A negative value fails the task with
        // IllegalArgumentException, but only after the permission check has passed. For example,
        // (0, 0) is forwarded and (-1, 0) is rejected.
        if (interval >= 0 && duration >= 0) {
            GeofenceUnitClient client = geofencingClientImpl.client;
            if (client.isAvailable(task)) {
                client.mUnitInterface.setLocationInterval(interval, duration, task);
            }
            return task;
        }
        task.setException(new IllegalArgumentException("location interval or duration are not allowed to be less than 0"));
        return task;
    }

    /**
     * Set a callback to accept the result of the geofence.
     *
     * @param resultCallback {@link IGeofenceResultCallback} which you
     *                       can use to get the Geofence result.
     * @return A {@link Task} that you can use to be notified whether the operation
     * succeeded or failed. Its result is null,if operation succeed, or an exception if
     * operation failed.
     */
    public Task<Void> setResultCallback(IGeofenceResultCallback resultCallback) {
        GeofenceClient geofencingClientImpl = this.mGeofencingClientImpl;
        TaskImpl<Void> task = new TaskImpl<>();
        "setGeofenceListener: resultCallback=".concat(String.valueOf(resultCallback));
        // Unlike the other mutating calls, this one does no location permission check; only a null
        // callback is rejected.
        if (resultCallback == null) {
            task.setException(new IllegalArgumentException("resultCallback is null"));
            return task;
        }
        GeofenceUnitClient client = geofencingClientImpl.client;
        if (client.isAvailable(task)) {
            client.mUnitInterface.setResultCallback(resultCallback, task);
        }
        return task;
    }
}
