/*
 * Abstract backend behind LocationApi, covering location updates, geofences, cell and Wi-Fi
 * fences, parking status and raw value exchange. Every operation except init and setAuthResult
 * takes a TaskImpl through which the implementation reports its outcome. LocationApi.getInstance
 * supplies a LocationClientImpl and calls init from the LocationApi constructor. LocationApi later
 * reaches setAuthResult through checkAuthResult and requestScpLocation through its own method of
 * the same name.
 */
package com.oplus.ocs.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.oplus.ocs.base.common.AuthResult;
import com.oplus.ocs.base.task.TaskImpl;
import com.oplus.ocs.location.enhance.CellFencingRequest;
import com.oplus.ocs.location.enhance.ICellFenceResultCallback;
import com.oplus.ocs.location.enhance.ICellFenceStatusCallback;
import com.oplus.ocs.location.enhance.IWifiFenceResultCallback;
import com.oplus.ocs.location.enhance.IWifiFenceStatusCallback;
import com.oplus.ocs.location.enhance.ScpLocCallback;
import com.oplus.ocs.location.enhance.WifiFencingRequest;

import java.util.List;

public abstract class LocationUnitInterface {
    /**
     * The fence add, register-callback and remove-by-id methods share their parameter lists with
     * the same-named methods of FenceTaskManager.FenceService.
     */
    public abstract void addCellFences(CellFencingRequest cellFencingRequest, PendingIntent pendingIntent, ICellFenceStatusCallback iCellFenceStatusCallback, TaskImpl<Void> taskImpl);

    public abstract void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, IGeofenceStatusCallback iGeofenceStatusCallback, TaskImpl<Void> taskImpl);

    public abstract void addWifiFences(WifiFencingRequest wifiFencingRequest, PendingIntent pendingIntent, IWifiFenceStatusCallback iWifiFenceStatusCallback, TaskImpl<Void> taskImpl);

    public abstract void checkLocationSettings(TaskImpl<LocationSettingsResponse> taskImpl);

    public abstract void clearAll(TaskImpl<Void> taskImpl);

    /**
     * Returns an int directly and also takes a TaskImpl<Integer>. The same pairing of a direct
     * return and a task appears in getLongValue, getVersionCode, isEnabled, sendBundle,
     * getIntByName, getActiveIds, getFenceIds, getRegisteredIds and getStatus.
     */
    public abstract int getCount(TaskImpl<Integer> taskImpl);

    public abstract long getLongValue(long j, TaskImpl<Long> taskImpl);

    public abstract int getVersionCode(TaskImpl<Integer> taskImpl);

    /**
     * Runs during LocationApi construction, before getInstance publishes the instance. Through
     * getInstance, the context it receives is the application context.
     */
    public abstract void init(Context context);

    public abstract void injectLocation(Location location, TaskImpl<Void> taskImpl);

    public abstract boolean isEnabled(TaskImpl<Boolean> taskImpl);

    public abstract void registerCellFenceCallback(ICellFenceResultCallback iCellFenceResultCallback, TaskImpl<Void> taskImpl);

    public abstract void registerGeofenceResultCallback(IGeofenceResultCallback iGeofenceResultCallback, TaskImpl<Void> taskImpl);

    /**
     * registerParkingStatus and unregisterParkingStatus take the same StatusCallback type and both
     * report through a TaskImpl<Boolean>.
     */
    public abstract void registerParkingStatus(ParkingLotClient.StatusCallback statusCallback, TaskImpl<Boolean> taskImpl);

    public abstract void registerWifiFenceCallback(IWifiFenceResultCallback iWifiFenceResultCallback, TaskImpl<Void> taskImpl);

    public abstract void removeCellFenceIds(List<String> list, TaskImpl<Void> taskImpl);

    public abstract void removeGeofencesByIds(List<String> list, TaskImpl<Void> taskImpl);

    public abstract void removeUpdates(PendingIntent pendingIntent, TaskImpl<Void> taskImpl);

    public abstract void removeWifiFenceIds(List<String> list, TaskImpl<Void> taskImpl);

    public abstract Bundle sendBundle(Bundle bundle, TaskImpl<Bundle> taskImpl);

    /**
     * Receives capabilityInfo.getAuthResult() from LocationApi.checkAuthResult; it takes no task,
     * so that caller gets nothing back.
     */
    public abstract void setAuthResult(AuthResult authResult);

    public abstract void setEnabled(boolean z, TaskImpl<Void> taskImpl);

    public abstract void setInterval(long j, TaskImpl<Void> taskImpl);

    public abstract void setProperty(String str, int i, TaskImpl<Void> taskImpl);

    public abstract void startUpdates(TaskImpl<Void> taskImpl);

    public abstract void stopUpdates(TaskImpl<Void> taskImpl);

    public abstract void unregisterParkingStatus(ParkingLotClient.StatusCallback statusCallback, TaskImpl<Boolean> taskImpl);

    public abstract void updateIntPair(int i, int i2, TaskImpl<Void> taskImpl);

    public abstract void configureInts(int i, int i2, TaskImpl<Void> taskImpl);

    public abstract int getIntByName(String str, TaskImpl<Integer> taskImpl);

    public abstract void getLastLocation(TaskImpl<Location> taskImpl);

    public abstract List<String> getActiveIds(TaskImpl<List<String>> taskImpl);

    public abstract List<String> getFenceIds(TaskImpl<List<String>> taskImpl);

    public abstract List<String> getRegisteredIds(TaskImpl<List<String>> taskImpl);

    public abstract int getStatus(TaskImpl<Integer> taskImpl);

    public abstract void removeIntentListener(PendingIntent pendingIntent, TaskImpl<Void> taskImpl);

    public abstract void removeIntentRequest(PendingIntent pendingIntent, TaskImpl<Void> taskImpl);

    public abstract void removeLocationUpdatesIntent(PendingIntent pendingIntent, TaskImpl<Void> taskImpl);

    public abstract void requestLocationById(int i, TaskImpl<Location> taskImpl);

    public abstract void requestLocationCallback(LocationCallback locationCallback, TaskImpl<Void> taskImpl);

    public abstract void requestLocationUpdates(LocationRequest locationRequest, LocationCallback locationCallback, TaskImpl<Void> taskImpl);

    public abstract void requestLocationUpdatesIntent(LocationRequest locationRequest, PendingIntent pendingIntent, TaskImpl<Void> taskImpl);

    /**
     * Reached from LocationApi.requestScpLocation only when ensureAlive passes, with i, the
     * callback and the task passed through unchanged.
     */
    public abstract void requestScpLocation(int i, ScpLocCallback scpLocCallback, TaskImpl<List<String>> taskImpl);

    public abstract void updateLocationRequest(LocationRequest locationRequest, LocationCallback locationCallback, TaskImpl<Void> taskImpl);

    public abstract void updateLocationRequestIntent(LocationRequest locationRequest, PendingIntent pendingIntent, TaskImpl<Void> taskImpl);
}
