/*
 * Entry point for apps to register cell and Wi-Fi fences. Each request returns a TaskImpl that
 * carries the outcome. Validation failures are stored as exceptions on the task rather than
 * thrown, so callers must inspect the task. Valid requests are forwarded through the LocationApi's
 * mUnitInterface together with the same task, which that layer completes.
 */
package com.oplus.ocs.location.enhance;

import android.app.PendingIntent;
import android.content.Context;

import com.oplus.ocs.base.common.ConnectionResult;
import com.oplus.ocs.base.common.api.OnConnectionFailedListener;
import com.oplus.ocs.base.common.api.OnConnectionSucceedListener;
import com.oplus.ocs.base.task.Task;
import com.oplus.ocs.base.task.TaskImpl;
import com.oplus.ocs.location.LocationApi;
import com.oplus.ocs.location.LocationApiProvider;

/**
 * Client for requesting location fences, e.g. CellFencingRequest, WifiFencingRequest.
 */
public final class LocationFenceClient {

    public final Context mContext;
    public final LocationApi mClient;

    public LocationFenceClient(final Context context) {
        mContext = context;
        // The LocationApi is fetched once per client and reused by every request. The success
        // listener does nothing, and the failure listener only reads the error code and message
        // from the result.
        mClient = LocationApiProvider.getLocationApi(context)
                .addOnConnectionSucceedListener(new OnConnectionSucceedListener() {
                    @Override
                    public void onConnectionSucceed() {
                    }
                }).addOnConnectionFailedListener(new OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        connectionResult.getErrorCode();
                        connectionResult.getErrorMessage();
                    }
                });
    }

    /**
     * adds cell fence.
     *
     * @param request           refer to {@link CellFencingRequest}.
     * @param pendingIntent     refer to {@link PendingIntent}.
     * @param iStatusCallback   refer to {@link ICellFenceStatusCallback}.
     * @return                  result task.
     */
    public Task<Void> requestCellFencing(CellFencingRequest request, PendingIntent pendingIntent,
                                         ICellFenceStatusCallback iStatusCallback) {
        TaskImpl<Void> taskImpl = new TaskImpl<Void>();
        mContext.getPackageName();
        // The permission check comes before the null check, so an app lacking both fine and coarse
        // location gets a SecurityException even when its arguments are null.
        if (!PermissionChecker.hasLocationPermission(mContext)) {
            taskImpl.setException(new SecurityException("The lack of location permission"));
            return taskImpl;
        }

        // Only request and pendingIntent are required. iStatusCallback is passed on unchecked and
        // may be null.
        if (request == null || pendingIntent == null) {
            taskImpl.setException(new IllegalArgumentException("Input is null"));
            return taskImpl;
        }

        // The request is forwarded only when ensureAlive accepts the task. When it does not, the
        // same task is returned without any further action here.
        if (mClient.ensureAlive(taskImpl)) {
            mClient.mUnitInterface.requestCellFencing(request, pendingIntent,
                iStatusCallback, taskImpl);
        }
        return taskImpl;
    }

    /**
     * Adds wifi fence.
     *
     * @param request                   refer to {@link WifiFencingRequest}.
     * @param pendingIntent             refer to {@link PendingIntent}.
     * @param iStatusCallback           refer to {@link IWifiFenceStatusCallback}.
     * @return                          result task.
     */
    public Task<Void> requestWifiFencing(WifiFencingRequest request, PendingIntent pendingIntent,
                                         IWifiFenceStatusCallback iStatusCallback) {
        // Same sequence as requestCellFencing: permission check, then null check, then forwarding
        // through ensureAlive, each failure reported through the returned task.
        TaskImpl<Void> taskImpl = new TaskImpl<Void>();
        mContext.getPackageName();
        if (!PermissionChecker.hasLocationPermission(mContext)) {
            taskImpl.setException(new SecurityException("The lack of location permission"));
            return taskImpl;
        }

        if (request == null || pendingIntent == null) {
            taskImpl.setException(new IllegalArgumentException("Input is null"));
            return taskImpl;
        }

        if (mClient.ensureAlive(taskImpl)) {
            mClient.mUnitInterface.requestWifiFencing(request, pendingIntent,
                iStatusCallback, taskImpl);
        }
        return taskImpl;
    }
}
