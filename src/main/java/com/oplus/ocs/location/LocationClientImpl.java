/*
 * Binds to a system location service over AIDL and exposes its location, geofence, cell-fence,
 * Wi-Fi-fence, parking-status and settings operations as methods that complete a TaskImpl. init
 * must run first: it stores the package name, allows binding only on OS versions above 25, starts
 * the bind, and builds the FenceService callback and the FenceTaskManager that later calls depend
 * on. Each service call first checks that the binder proxy is present through isServiceAvailable,
 * which also starts a new bind when it is missing, and most calls also check SDK authorization.
 * Most fence calls that find the service unready post a delayed Message to the FenceTaskManager
 * handler instead of failing at once. App callbacks are wrapped in binder Stub adapters so the
 * remote service can call back into the app.
 */
package com.oplus.ocs.location;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.oplus.ocs.base.common.AuthResult;
import com.oplus.ocs.base.task.TaskImpl;
import com.oplus.ocs.location.enhance.CellFence;
import com.oplus.ocs.location.enhance.CellFenceResultCallback;
import com.oplus.ocs.location.enhance.CellFenceStatusCallback;
import com.oplus.ocs.location.enhance.CellFencingRequest;
import com.oplus.ocs.location.enhance.ICellFenceResultCallback;
import com.oplus.ocs.location.enhance.ICellFenceStatusCallback;
import com.oplus.ocs.location.enhance.IWifiFenceResultCallback;
import com.oplus.ocs.location.enhance.IWifiFenceStatusCallback;
import com.oplus.ocs.location.enhance.ScpLocCallback;
import com.oplus.ocs.location.enhance.ScpLocCallback2;
import com.oplus.ocs.location.enhance.WifiFence;
import com.oplus.ocs.location.enhance.WifiFenceResultCallback;
import com.oplus.ocs.location.enhance.WifiFenceStatusCallback;
import com.oplus.ocs.location.enhance.WifiFencingRequest;
import com.oplus.os.OplusBuild;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the binder proxy and the per-client state. ocsService is written only by
 * OcsServiceConnection, so it is null until onServiceConnected runs and becomes null again after
 * onServiceDisconnected. Every method that touches ocsService directly therefore depends on an
 * earlier availability check.
 */
public final class LocationClientImpl extends LocationUnitInterface {
    /**
     * One connection object serves every bindService call, so the repeated binds started by
     * isServiceAvailable all report back through the same ServiceConnection.
     */
    public final ServiceConnection serviceConnection = new OcsServiceConnection((byte) 0);
    /**
     * Maps each app LocationCallback to the binder adapter that was sent to the service, so a
     * repeat request or a removal for the same callback reuses the same binder object. All access
     * is guarded by synchronizing on the map itself.
     */
    public final Map<LocationCallback, LocationCallbackAdapter> locationCallbacks = new HashMap<>();
    /**
     * Set in init and later used by bindOcsService. It is null before init, so nothing may bind
     * until init has run.
     */
    public Context context = null;
    public String packageName = null;
    public IOcsLocationService ocsService = null;
    /**
     * FenceService implementation created in init and handed to FenceTaskManager. It runs the
     * operations that were deferred while the service was not ready.
     */
    public FenceTaskManager.FenceService taskCallback = null;
    /**
     * Null until init. Every deferred branch in this class dereferences it, so those branches need
     * init to have run first.
     */
    public FenceTaskManager taskHandler = null;
    /**
     * Starts true, so calls are allowed before any AuthResult arrives. setAuthResult overwrites
     * it, and a false value blocks most calls and silences the location adapters.
     */
    public boolean sdkAuthorized = true;
    /**
     * Stays false until init reads the OS version. While it is false, bindOcsService does nothing,
     * so the service never connects.
     */
    public boolean osVersionSupported = false;
    /**
     * A copy-on-write set, so ParkingLotStatusAdapter can iterate it while the app registers or
     * unregisters callbacks. Because it is a set, registering the same callback twice makes add
     * return false.
     */
    public Set<ParkingLotClient.StatusCallback> statusCallbacks = new CopyOnWriteArraySet<>();
    /**
     * The single binder registered with the service for all parking callbacks. It is non-null from
     * the first successful service registration until the last callback is removed in
     * unregisterParkingStatus.
     */
    public ParkingLotStatusAdapter parkingLotStatusAdapter = null;

    /**
     * Sends a continuous-update request to the service, tagged with the package name. Callers pass
     * either an adapter or a PendingIntent, with null for the other, so the service can tell which
     * delivery route to use.
     */
    private void requestLocationUpdatesInternal(LocationCallbackAdapter callback, LocationRequest request,
                                                PendingIntent pendingIntent) throws RemoteException {
        Objects.toString(callback);
        Objects.toString(request);
        Objects.toString(pendingIntent);
        this.ocsService.requestLocationUpdates(callback, request, pendingIntent, this.packageName);
    }

    /**
     * Same forwarding as requestLocationUpdatesInternal, but it calls the service's
     * requestLocationUpdatesOnce. The updateLocationRequest methods use it.
     */
    private void requestLocationUpdatesOnce(LocationCallbackAdapter callback, LocationRequest request,
                                            PendingIntent pendingIntent) throws RemoteException {
        Objects.toString(callback);
        Objects.toString(request);
        Objects.toString(pendingIntent);
        this.ocsService.requestLocationUpdatesOnce(callback, request, pendingIntent, this.packageName);
    }

    /**
     * Binding is skipped entirely on unsupported OS versions. On those devices ocsService stays
     * null, so every call either fails or is deferred.
     */
    private void bindOcsService() {
        if(!isOsVersionSupported()) {
            return;
        }
        // The action together with setPackage makes this an explicit intent aimed at one package,
        // which bindService requires for service intents on current Android.
        Intent intent = new Intent("com.oplus.location.OcsLocationService");
        intent.setPackage("com.oplus.location");
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not running. The
        // boolean result is ignored, and the proxy arrives later and asynchronously through
        // serviceConnection.
        this.context.bindService(intent, this.serviceConnection, 1);
    }

    /**
     * Returns the flag set in init. Both branches amount to returning osVersionSupported.
     */
    private boolean isOsVersionSupported() {
        if (!this.osVersionSupported) {
            return this.osVersionSupported;
        }
        return true;
    }

    /**
     * Availability is tested before authorization, so an unbound client reports "ocs service is
     * unavailable" even when authorization has also failed. Because isServiceAvailable is used,
     * this check also starts a bind when the proxy is missing. On false the task has already been
     * failed, and the caller must do nothing more with it.
     */
    private boolean checkAvailable(TaskImpl<?> task) {
        if (!isServiceAvailable()) {
            task.setException(new IllegalStateException("ocs service is unavailable"));
            return false;
        } else if (isSdkAuthorized()) {
            return true;
        } else {
            task.setException(new IllegalStateException("sdk auth failure"));
            return false;
        }
    }

    @Override
    public final int getIntByName(final String str, TaskImpl<Integer> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                int i = ocsService.getIntByName(str);
                task.setResult(Integer.valueOf(i));
                return i;
            } catch (RemoteException e) {
                task.setException(e);
                return -1;
            }
        } else {
            task.setException(new RuntimeException("service is not available, please try later."));
            return -1;
        }
    }

    @Override
    public final long getLongValue(final long j, TaskImpl<Long> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                long j2 = this.ocsService.getLongValue(j, this.packageName);
                task.setResult(Long.valueOf(j2));
                return j2;
            } catch (RemoteException e) {
                task.setException(e);
                return -1;
            }
        } else {
            task.setException(new RuntimeException("service is not available, please try later."));
            return -1;
        }
    }

    @Override
    public final Bundle sendBundle(final Bundle bundle, TaskImpl<Bundle> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                Bundle sendBundle = this.ocsService.sendBundle(bundle);
                task.setResult(sendBundle);
                return sendBundle;
            } catch (RemoteException e) {
                task.setException(e);
                return null;
            }
        } else {
            task.setException(new RuntimeException("service is not available, please try later."));
            return null;
        }
    }

    /**
     * A raw forward with no availability check. Callers must already have confirmed that
     * ocsService is non-null, or the call throws NullPointerException instead of RemoteException.
     */
    public final void sendCommand(int arg1, int arg2) throws RemoteException {
        this.ocsService.sendCommand(arg1, arg2, this.packageName);
    }

    @Override
    public final void configureInts(int i, int i2, TaskImpl<Void> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                sendCommand(i, i2);
                task.setResult(null);
            } catch (RemoteException e) {
                task.setException(e);
            }
        } else {
            // Service not ready yet: hand the call to the task handler to retry after a delay.
            FenceTaskManager fenceTaskManager = this.taskHandler;
            // TIMEOUT_MS is the delay before the handler receives the message. The task stays
            // incomplete until then.
            long j = FenceTaskManager.TIMEOUT_MS;
            "".concat(String.valueOf(j));
            Message obtain = Message.obtain();
            // The what code tells the handler which operation the payload belongs to. Each
            // deferring method in this class uses its own distinct code.
            obtain.what = 17;
            // Built with fenceTaskManager.new, so the holder is an inner instance tied to that
            // manager.
            FenceTaskManager.CellFenceIds cellFenceIds = fenceTaskManager.new CellFenceIds(i, i2);
            obtain.obj = fenceTaskManager.new PendingTask<>(cellFenceIds, task);
            fenceTaskManager.handler.sendMessageDelayed(obtain, j);
        }
    }

    @Override
    public final void requestLocationById(final int jobId, TaskImpl<Location> task) {
        if (checkAvailable(task)) {
            try {
                task.setResult(this.ocsService.getLocationById(jobId, this.packageName));
            } catch (RemoteException e) {
                e.printStackTrace();
                task.setException(e);
            }
        }
    }

    @Override
    public final void requestScpLocation(final int type, final ScpLocCallback callback, TaskImpl<List<String>> task) {
        if (isServiceAvailable()) {
            try {
                // A new adapter is made on every call, so each request registers a new binder with
                // the service.
                this.ocsService.requestScpLocation(type, this.packageName, new ScpLocCallbackAdapter(callback));
                task.setResult(null);
            } catch (Exception e) {
                task.setException(e);
            }
        } else {
            task.setException(new IllegalStateException("ocs service is unavailable"));
        }
    }

    /**
     * Removal by intent: the id-list argument is passed as null. removeGeofenceIds uses the same
     * service call with the opposite pair, a null intent and a list of ids.
     */
    public final void removeGeofences(PendingIntent pi) throws RemoteException {
        " -> removeGeofences: ".concat(String.valueOf(pi));
        this.ocsService.removeGeofence(pi, null, this.packageName);
    }

    @Override
    public final void removeUpdates(PendingIntent pendingIntent, TaskImpl<Void> task) {
        if (checkAvailable(task)) {
            try {
                " -> removeLocationUpdates: ".concat(String.valueOf(pendingIntent));
                this.ocsService.removeLocationUpdates(null, pendingIntent, this.packageName);
                task.setResult(null);
            } catch (RemoteException e) {
                e.printStackTrace();
                task.setException(e);
            }
        }
    }

    @Override
    public final void init(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
        this.osVersionSupported = false;
        try {
            // If reading the version throws, the exception is printed and the flag stays false, so
            // this client never binds.
            int oplusOSVERSION = OplusBuild.getOplusOSVERSION();
            // For example, a version value of 26 enables binding, while a value of 25 or lower
            // leaves osVersionSupported false.
            if (oplusOSVERSION > 25) {
                this.osVersionSupported = true;
            }
            "checkOSVersionAvailable, Version= ".concat(String.valueOf(oplusOSVERSION));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // bindService returns before the connection is made, so ocsService is still null when init
        // returns. Calls made before onServiceConnected runs take the unavailable or deferred
        // path.
        bindOcsService();
        // The operations FenceTaskManager can run later. Each one re-checks only
        // isServiceAvailable, not authorization. If the service is still missing, it fails the
        // task with IllegalStateException rather than posting another message.
        this.taskCallback = new FenceTaskManager.FenceService() {
            @Override
            public final void addGeofences(GeofencingRequest request, PendingIntent pendingIntent,
                    IGeofenceStatusCallback statusCallback, TaskImpl<Void> task) {
                if (LocationClientImpl.this.isServiceAvailable()) {
                    try {
                        LocationClientImpl.this.addGeofences(request, pendingIntent, statusCallback);
                        task.setResult(null);
                    } catch (RemoteException e) {
                        task.setException(e);
                    }
                } else {
                    task.setException(new IllegalStateException("ocs service is unavailable"));
                }
            }

            @Override
            public final void getGeofenceIds(TaskImpl<List<String>> task) {
                if (LocationClientImpl.this.isServiceAvailable()) {
                    try {
                        List<String> geofenceIds = LocationClientImpl.this.getGeofenceIds();
                        // A null task is tolerated on the success and RemoteException paths, so
                        // this method can be invoked without a result holder.
                        if (task != null) {
                            task.setResult(geofenceIds);
                        }
                    } catch (RemoteException e) {
                        if (task != null) {
                            task.setException(e);
                        }
                    }
                } else {
                    task.setException(new IllegalStateException("ocs service is unavailable"));
                }
            }

            @Override
            public final void registerGeofenceResultCallback(IGeofenceResultCallback callback, TaskImpl<Void> task) {
                if (LocationClientImpl.this.isServiceAvailable()) {
                    try {
                        LocationClientImpl.this.setGeofenceResultCallback(callback);
                        task.setResult(null);
                    } catch (RemoteException e) {
                        task.setException(e);
                    }
                } else {
                    task.setException(new IllegalStateException("ocs service is unavailable"));
                }
            }

            @Override
            public final void removeGeofence(PendingIntent pendingIntent, TaskImpl<Void> task) {
                if (LocationClientImpl.this.isServiceAvailable()) {
                    try {
                        LocationClientImpl.this.removeGeofences(pendingIntent);
                        task.setResult(null);
                    } catch (RemoteException e) {
                        task.setException(e);
                    }
                } else {
                    task.setException(new IllegalStateException("ocs service is unavailable"));
                }
            }

            @Override
            public final void addCellFences(CellFencingRequest request, PendingIntent pendingIntent,
                    ICellFenceStatusCallback statusCallback, TaskImpl<Void> task) {
                if (LocationClientImpl.this.isServiceAvailable()) {
                    try {
                        LocationClientImpl.this.addCellFences(request, pendingIntent, statusCallback);
                        task.setResult(null);
                    } catch (RemoteException e) {
                        task.setException(e);
                    }
                } else {
                    task.setException(new IllegalStateException("ocs service is unavailable"));
                }
            }

            @Override
            public final void removeWifiFences(int arg1, int arg2, TaskImpl<Void> task) {
                if (LocationClientImpl.this.isServiceAvailable()) {
                    try {
                        LocationClientImpl.this.sendCommandSecondary(arg1, arg2);
                        task.setResult(null);
                    } catch (RemoteException e) {
                        task.setException(e);
                    }
                } else {
                    task.setException(new IllegalStateException("ocs service is unavailable"));
                }
            }

            @Override
            public final void getCellFenceIds(TaskImpl<List<String>> task) {
                if (LocationClientImpl.this.isServiceAvailable()) {
                    try {
                        List<String> cellFenceIds = LocationClientImpl.this.getCellFenceIds();
                        if (task != null) {
                            task.setResult(cellFenceIds);
                        }
                    } catch (RemoteException e) {
                        if (task != null) {
                            task.setException(e);
                        }
                    }
                } else {
                    task.setException(new IllegalStateException("ocs service is unavailable"));
                }
            }

            @Override
            public final void removeWifiFenceIntent(PendingIntent pendingIntent, TaskImpl<Void> task) {
                if (LocationClientImpl.this.isServiceAvailable()) {
                    try {
                        LocationClientImpl.this.removeCellFences(pendingIntent);
                        task.setResult(null);
                    } catch (RemoteException e) {
                        task.setException(e);
                    }
                } else {
                    task.setException(new IllegalStateException("ocs service is unavailable"));
                }
            }

            @Override
            public final void getMaxGeofenceCount(TaskImpl<Integer> task) {
                if (LocationClientImpl.this.isServiceAvailable()) {
                    try {
                        int cellFenceCount = LocationClientImpl.this.getCellFenceCount();
                        if (task != null) {
                            task.setResult(cellFenceCount);
                        }
                    } catch (RemoteException e) {
                        if (task != null) {
                            task.setException(e);
                        }
                    }
                } else {
                    task.setException(new IllegalStateException("ocs service is unavailable"));
                }
            }

            @Override
            public final void getWifiFenceIds(TaskImpl<List<String>> task) {
                if (LocationClientImpl.this.isServiceAvailable()) {
                    try {
                        List<String> wifiFenceIds = LocationClientImpl.this.getWifiFenceIds();
                        if (task != null) {
                            task.setResult(wifiFenceIds);
                        }
                    } catch (RemoteException e) {
                        if (task != null) {
                            task.setException(e);
                        }
                    }
                } else {
                    task.setException(new IllegalStateException("ocs service is unavailable"));
                }
            }

            @Override
            public final void removeWifiFenceIds(List<String> arg1, TaskImpl<Void> task) {
                if (LocationClientImpl.this.isServiceAvailable()) {
                    try {
                        LocationClientImpl.this.removeCellFenceIds(arg1);
                        task.setResult(null);
                    } catch (RemoteException e) {
                        task.setException(e);
                    }
                } else {
                    task.setException(new IllegalStateException("ocs service is unavailable"));
                }
            }

            @Override
            public final void removeCellFences(int arg1, int arg2, TaskImpl<Void> task) {
                if (LocationClientImpl.this.isServiceAvailable()) {
                    try {
                        LocationClientImpl.this.sendCommand(arg1, arg2);
                        task.setResult(null);
                    } catch (RemoteException e) {
                        task.setException(e);
                    }
                } else {
                    task.setException(new IllegalStateException("ocs service is unavailable"));
                }
            }

            @Override
            public final void removeGeofencesByIds(List<String> arg1, TaskImpl<Void> task) {
                if (LocationClientImpl.this.isServiceAvailable()) {
                    try {
                        LocationClientImpl.this.removeGeofenceIds(arg1);
                        task.setResult(null);
                    } catch (RemoteException e) {
                        task.setException(e);
                    }
                } else {
                    task.setException(new IllegalStateException("ocs service is unavailable"));
                }
            }

            @Override
            public final void removeCellFenceIntent(PendingIntent pendingIntent, TaskImpl<Void> task) {
                if (LocationClientImpl.this.isServiceAvailable()) {
                    try {
                        LocationClientImpl.this.removeWifiFences(pendingIntent);
                        task.setResult(null);
                    } catch (RemoteException e) {
                        task.setException(e);
                    }
                } else {
                    task.setException(new IllegalStateException("ocs service is unavailable"));
                }
            }

            @Override
            public final void registerCellFenceCallback(ICellFenceResultCallback callback, TaskImpl<Void> task) {
                if (LocationClientImpl.this.isServiceAvailable()) {
                    try {
                        LocationClientImpl.this.setCellFenceResultCallback(callback);
                        task.setResult(null);
                    } catch (RemoteException e) {
                        task.setException(e);
                    }
                } else {
                    task.setException(new IllegalStateException("ocs service is unavailable"));
                }
            }

            @Override
            public final void getWifiFenceCount(TaskImpl<Integer> task) {
                if (LocationClientImpl.this.isServiceAvailable()) {
                    try {
                        int wifiFenceCount = LocationClientImpl.this.getWifiFenceCount();
                        if (task != null) {
                            task.setResult(wifiFenceCount);
                        }
                    } catch (RemoteException e) {
                        if (task != null) {
                            task.setException(e);
                        }
                    }
                } else {
                    task.setException(new IllegalStateException("ocs service is unavailable"));
                }
            }

            @Override
            public final void removeCellFenceIds(List<String> arg1, TaskImpl<Void> task) {
                if (LocationClientImpl.this.isServiceAvailable()) {
                    try {
                        LocationClientImpl.this.removeWifiFenceIds(arg1);
                        task.setResult(null);
                    } catch (RemoteException e) {
                        task.setException(e);
                    }
                } else {
                    task.setException(new IllegalStateException("ocs service is unavailable"));
                }
            }

            @Override
            public final void addWifiFences(WifiFencingRequest request, PendingIntent pendingIntent,
                    IWifiFenceStatusCallback statusCallback, TaskImpl<Void> task) {
                if (LocationClientImpl.this.isServiceAvailable()) {
                    try {
                        LocationClientImpl.this.addWifiFences(request, pendingIntent, statusCallback);
                        task.setResult(null);
                    } catch (RemoteException e) {
                        task.setException(e);
                    }
                } else {
                    task.setException(new IllegalStateException("ocs service is unavailable"));
                }
            }

            @Override
            public final void registerWifiFenceCallback(IWifiFenceResultCallback callback, TaskImpl<Void> task) {
                if (LocationClientImpl.this.isServiceAvailable()) {
                    try {
                        LocationClientImpl.this.setWifiFenceResultCallback(callback);
                        task.setResult(null);
                    } catch (RemoteException e) {
                        task.setException(e);
                    }
                } else {
                    task.setException(new IllegalStateException("ocs service is unavailable"));
                }
            }
        };
        // The manager is created after taskCallback so it receives a non-null FenceService. This
        // is the link between queued messages and the service calls above.
        this.taskHandler = new FenceTaskManager(this.taskCallback);
    }

    @Override
    public final void injectLocation(Location location, TaskImpl<Void> task) {
        if(checkAvailable(task)) {
            try {
                this.ocsService.injectLocation(location, this.packageName);
                task.setResult(null);
            } catch (RemoteException e) {
                e.printStackTrace();
                task.setException(e);
            }
        }
    }

    @Override
    public final void setAuthResult(AuthResult result) {
        boolean isAuthorized = false;
        if (result.getErrrorCode() == 1001) {
            isAuthorized = true;
        }
        this.sdkAuthorized = isAuthorized;
        if (!this.sdkAuthorized) {
            result.getErrrorCode();
        }
    }

    @Override
    public final void getLastLocation(TaskImpl<Location> task) {
        if (checkAvailable(task)) {
            try {
                task.setResult(this.ocsService.getLastLocation(this.packageName));
            } catch (RemoteException e) {
                e.printStackTrace();
                task.setException(e);
            }
        }
    }

    @Override
    public final void registerGeofenceResultCallback(IGeofenceResultCallback callback, TaskImpl<Void> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                setGeofenceResultCallback(callback);
                task.setResult(null);
            } catch (RemoteException e) {
                task.setException(e);
            }
        } else {
            FenceTaskManager fenceTaskManager = this.taskHandler;
            long j = FenceTaskManager.TIMEOUT_MS;
            "".concat(String.valueOf(j));
            Message obtain = Message.obtain();
            obtain.what = 15;
            obtain.obj = fenceTaskManager.new PendingTask<>(callback, task);
            fenceTaskManager.handler.sendMessageDelayed(obtain, j);
        }
    }

    @Override
    public final void requestLocationCallback(LocationCallback callback, TaskImpl<Void> task) {
        if (checkAvailable(task)) {
            synchronized (this.locationCallbacks) {
                LocationCallbackAdapter adapter = this.locationCallbacks.get(callback);
                if (adapter == null) {
                    task.setException(new IllegalArgumentException("callback is mismatch"));
                } else if (this.ocsService != null) {
                    try {
                        " -> removeLocationUpdates: ".concat(String.valueOf(adapter));
                        this.ocsService.removeLocationUpdates(adapter, null, this.packageName);
                        task.setResult(null);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        task.setException(e);
                    }
                }
            }
        }
    }

    @Override
    public final void requestLocationUpdatesIntent(LocationRequest request, PendingIntent intent, TaskImpl<Void> task) {
        if (checkAvailable(task)) {
            try {
                requestLocationUpdatesInternal(null, request, intent);
                task.setResult(null);
            } catch (RemoteException e) {
                e.printStackTrace();
                task.setException(e);
            }
        }
    }

    @Override
    public final void requestLocationUpdates(
            LocationRequest request, LocationCallback callback, TaskImpl<Void> task) {
        if(checkAvailable(task)) {
            synchronized (this.locationCallbacks) {
                boolean succeeded = false;
                LocationCallbackAdapter adapter = this.locationCallbacks.get(callback);
                if (adapter == null) {
                    adapter = new LocationCallbackAdapter(callback);
                    this.locationCallbacks.put(callback, adapter);
                }

                try {
                    requestLocationUpdatesInternal(adapter, request, null);
                    succeeded = true;
                    task.setResult(null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    task.setException(e);
                } finally {
                    if (!succeeded) {
                        this.locationCallbacks.remove(callback);
                    }
                }
            }
        }
    }

    @Override
    public final void setProperty(String property, int value, TaskImpl<Void> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                this.ocsService.setProperty(property, value);
                task.setResult(null);
            } catch (RemoteException e) {
                task.setException(e);
            }
        } else {
            task.setException(new RuntimeException("service is not available, please try later."));
        }
    }

    @Override
    public final void registerParkingStatus(ParkingLotClient.StatusCallback callback, TaskImpl<Boolean> task) {
        Boolean bool = false;
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                if (callback != null) {
                    if (this.parkingLotStatusAdapter == null) {
                        this.parkingLotStatusAdapter = new ParkingLotStatusAdapter((byte) 0);
                        if (!this.ocsService.registerParkingStatus(this.parkingLotStatusAdapter, this.packageName)) {
                            this.parkingLotStatusAdapter = null;
                        } else {
                            bool = this.statusCallbacks.add(callback);
                        }
                    } else {
                        bool = this.statusCallbacks.add(callback);
                    }
                }
                task.setResult(bool);
            } catch (RemoteException e) {
                task.setException(e);
            }
        } else {
            task.setException(new RuntimeException("service is not available, please try later."));
        }
    }

    @Override
    public final void registerCellFenceCallback(ICellFenceResultCallback callback, TaskImpl<Void> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                setCellFenceResultCallback(callback);
                task.setResult(null);
            } catch (RemoteException e) {
                task.setException(e);
            }
        } else {
            FenceTaskManager fenceTaskManager = this.taskHandler;
            long j = FenceTaskManager.TIMEOUT_MS;
            "".concat(String.valueOf(j));
            Message obtain = Message.obtain();
            obtain.what = 27;
            obtain.obj = fenceTaskManager.new PendingTask<>(callback, task);
            fenceTaskManager.handler.sendMessageDelayed(obtain, j);
        }
    }

    @Override
    public final void addCellFences(CellFencingRequest fencingRequest, PendingIntent intent,
                       ICellFenceStatusCallback callback, TaskImpl<Void> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                addCellFences(fencingRequest, intent, callback);
                task.setResult(null);
            } catch (RemoteException e) {
                e.printStackTrace();
                task.setException(e);
            }
        } else {
            FenceTaskManager fenceTaskManager = this.taskHandler;
            long j = FenceTaskManager.TIMEOUT_MS;
            "".concat(String.valueOf(j));
            Message obtain = Message.obtain();
            obtain.what = 24;
            FenceTaskManager.CellFenceRequest cellFenceRequest = fenceTaskManager.new CellFenceRequest(fencingRequest, intent, callback);
            obtain.obj = fenceTaskManager.new PendingTask<>(cellFenceRequest, task);
            fenceTaskManager.handler.sendMessageDelayed(obtain, j);
        }
    }

    @Override
    public final void registerWifiFenceCallback(IWifiFenceResultCallback callback, TaskImpl<Void> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                setWifiFenceResultCallback(callback);
                task.setResult(null);
            } catch (RemoteException e) {
                e.printStackTrace();
                task.setException(e);
            }
        } else {
            FenceTaskManager fenceTaskManager = this.taskHandler;
            long j = FenceTaskManager.TIMEOUT_MS;
            "".concat(String.valueOf(j));
            Message obtain = Message.obtain();
            obtain.what = 21;
            obtain.obj = fenceTaskManager.new PendingTask<>(callback, task);
            fenceTaskManager.handler.sendMessageDelayed(obtain, j);
        }
    }

    @Override
    public final void addWifiFences(WifiFencingRequest fencingRequest, PendingIntent intent,
                       IWifiFenceStatusCallback callback, TaskImpl<Void> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                addWifiFences(fencingRequest, intent, callback);
                task.setResult(null);
            } catch (RemoteException e) {
                task.setException(e);
            }
        } else {
            FenceTaskManager fenceTaskManager = this.taskHandler;
            long j = FenceTaskManager.TIMEOUT_MS;
            "".concat(String.valueOf(j));
            Message obtain = Message.obtain();
            obtain.what = 18;
            FenceTaskManager.WifiFenceRequest wifiFenceRequest = fenceTaskManager.new WifiFenceRequest(fencingRequest, intent, callback);
            obtain.obj = fenceTaskManager.new PendingTask<>(wifiFenceRequest, task);
            fenceTaskManager.handler.sendMessageDelayed(obtain, j);
        }
    }

    @Override
    public final void setEnabled(boolean enabled, TaskImpl<Void> task) {
        if (checkAvailable(task)) {
            try {
                " -> setMockMode: ".concat(String.valueOf(enabled));
                this.ocsService.setEnabled(enabled, this.packageName);
                task.setResult(null);
            } catch (RemoteException e) {
                e.printStackTrace();
                task.setException(e);
            }
        }
    }

    @Override
    public final void setInterval(long interval, TaskImpl<Void> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                this.ocsService.setInterval(interval, this.packageName);
                task.setResult(null);
            } catch (RemoteException e) {
                task.setException(e);
            }
        } else {
            task.setException(new RuntimeException("service is not available, please try later."));
        }
    }

    /**
     * This is not a pure query. When the proxy is missing, it starts a bind and returns false
     * right away. The bind completes asynchronously, so the same call never turns into true. As a
     * result, every public call made while disconnected, for example after onServiceDisconnected,
     * starts another bind attempt.
     */
    public final boolean isServiceAvailable() {
        if (this.ocsService != null) {
            return true;
        }
        bindOcsService();
        return false;
    }

    /**
     * A raw forward like sendCommand. Callers must have confirmed that ocsService is non-null.
     */
    public final void sendCommandSecondary(int arg1, int arg2) throws RemoteException {
        this.ocsService.sendCommandSecondary(arg1, arg2, this.packageName);
    }

    @Override
    public final void updateIntPair(int arg1, int arg2, TaskImpl<Void> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                sendCommandSecondary(arg1, arg2);
                task.setResult(null);
            } catch (RemoteException e) {
                e.printStackTrace();
                task.setException(e);
            }
        } else {
            FenceTaskManager fenceTaskManager = this.taskHandler;
            long j = FenceTaskManager.TIMEOUT_MS;
            "".concat(String.valueOf(j));
            Message obtain = Message.obtain();
            obtain.what = 23;
            FenceTaskManager.WifiFenceIds wifiFenceIds = fenceTaskManager.new WifiFenceIds(arg1, arg2);
            obtain.obj = fenceTaskManager.new PendingTask<>(wifiFenceIds, task);
            fenceTaskManager.handler.sendMessageDelayed(obtain, j);
        }
    }

    @Override
    public final void removeLocationUpdatesIntent(PendingIntent pendingIntent, TaskImpl<Void> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                removeGeofences(pendingIntent);
                task.setResult(null);
            } catch (RemoteException e) {
                task.setException(e);
            }
        } else {
            FenceTaskManager fenceTaskManager = this.taskHandler;
            long j = FenceTaskManager.TIMEOUT_MS;
            "".concat(String.valueOf(j));
            Message obtain = Message.obtain();
            obtain.what = 13;
            obtain.obj = fenceTaskManager.new PendingTask<>(pendingIntent, task);
            fenceTaskManager.handler.sendMessageDelayed(obtain, j);
        }
    }

    @Override
    public final void clearAll(TaskImpl<Void> task) {
        if (checkAvailable(task)) {
            try {
                this.ocsService.clearAll(this.packageName);
                task.setResult(null);
            } catch (RemoteException e) {
                e.printStackTrace();
                task.setException(e);
            }
        }
    }

    @Override
    public final void updateLocationRequestIntent(LocationRequest request, PendingIntent intent, TaskImpl<Void> task) {
        if (checkAvailable(task)) {
            try {
                requestLocationUpdatesOnce(null, request, intent);
                task.setResult(null);
            } catch (RemoteException e) {
                e.printStackTrace();
                task.setException(e);
            }
        }
    }

    @Override
    public final void unregisterParkingStatus(ParkingLotClient.StatusCallback callback, TaskImpl<Boolean> task) {
        Boolean bool = false;
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                if (this.statusCallbacks.remove(callback)) {
                    if (this.statusCallbacks.isEmpty() && this.parkingLotStatusAdapter != null) {
                        // The adapter is cleared after the service call, so the next
                        // registerParkingStatus creates and registers a new adapter.
                        task.setResult(this.ocsService.unregisterParkingStatus(this.parkingLotStatusAdapter, this.packageName));
                        this.parkingLotStatusAdapter = null;
                        return;
                    }
                    bool = true;
                }
                task.setResult(bool);
            } catch (RemoteException e) {
                task.setException(e);
            }
        } else {
            task.setException(new RuntimeException("service is not available, please try later."));
        }
    }

    @Override
    public final void removeCellFenceIds(List<String> fenceIds, TaskImpl<Void> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                removeCellFenceIds(fenceIds);
                task.setResult(null);
            } catch (RemoteException e) {
                task.setException(e);
            }
        } else {
            FenceTaskManager fenceTaskManager = this.taskHandler;
            long j = FenceTaskManager.TIMEOUT_MS;
            "".concat(String.valueOf(j));
            Message obtain = Message.obtain();
            obtain.what = 26;
            obtain.obj = fenceTaskManager.new PendingTask<>(fenceIds, task);
            fenceTaskManager.handler.sendMessageDelayed(obtain, j);
        }
    }

    @Override
    public final void updateLocationRequest(LocationRequest request, LocationCallback callback, TaskImpl<Void> task) {
        if (checkAvailable(task)) {
            synchronized (this.locationCallbacks) {
                boolean succeeded = false;
                LocationCallbackAdapter adapter = this.locationCallbacks.get(callback);
                if (adapter == null) {
                    adapter = new LocationCallbackAdapter(callback);
                    this.locationCallbacks.put(callback, adapter);
                }

                try {
                    requestLocationUpdatesOnce(adapter, request, null);
                    succeeded = true;
                    task.setResult(null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    task.setException(e);
                } finally {
                    if (!succeeded) {
                        this.locationCallbacks.remove(callback);
                    }
                }
            }
        }
    }

    /**
     * Returns the sdkAuthorized flag. Both branches amount to returning the field.
     */
    public final boolean isSdkAuthorized() {
        if (!this.sdkAuthorized) {
            return this.sdkAuthorized;
        }
        return true;
    }

    /**
     * Returns an empty string when unbound, and a bind is started then. It returns null on
     * RemoteException. Otherwise the result is "1.0.6:" followed by the service's string. The
     * current authorization flag is sent with the request.
     */
    public final String getVersion() {
        if (!isServiceAvailable()) {
            return "";
        }
        try {
            return "1.0.6:" + this.ocsService.getVersion(isSdkAuthorized(), this.packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void removeIntentListener(PendingIntent intent, TaskImpl<Void> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                removeCellFences(intent);
                task.setResult(null);
            } catch (RemoteException e) {
                e.printStackTrace();
                task.setException(e);
            }
        } else {
            FenceTaskManager fenceTaskManager = this.taskHandler;
            long j = FenceTaskManager.TIMEOUT_MS;
            "".concat(String.valueOf(j));
            Message obtain = Message.obtain();
            obtain.what = 25;
            obtain.obj = fenceTaskManager.new PendingTask<>(intent, task);
            fenceTaskManager.handler.sendMessageDelayed(obtain, j);
        }
    }

    @Override
    public final void removeWifiFenceIds(List<String> fences, TaskImpl<Void> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                removeWifiFenceIds(fences);
                task.setResult(null);
            } catch (RemoteException e) {
                e.printStackTrace();
                task.setException(e);
            }
        } else {
            FenceTaskManager fenceTaskManager = this.taskHandler;
            long j = FenceTaskManager.TIMEOUT_MS;
            "".concat(String.valueOf(j));
            Message obtain = Message.obtain();
            obtain.what = 20;
            obtain.obj = fenceTaskManager.new PendingTask<>(fences, task);
            fenceTaskManager.handler.sendMessageDelayed(obtain, j);
        }
    }

    @Override
    public final void removeGeofencesByIds(List<String> geofenceIds, TaskImpl<Void> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                removeGeofenceIds(geofenceIds);
                task.setResult(null);
            } catch (RemoteException e) {
                task.setException(e);
            }
        } else {
            FenceTaskManager fenceTaskManager = this.taskHandler;
            long j = FenceTaskManager.TIMEOUT_MS;
            "".concat(String.valueOf(j));
            Message obtain = Message.obtain();
            obtain.what = 14;
            obtain.obj = fenceTaskManager.new PendingTask<>(geofenceIds, task);
            fenceTaskManager.handler.sendMessageDelayed(obtain, j);
        }
    }

    @Override
    public final void addGeofences(GeofencingRequest request, PendingIntent intent, IGeofenceStatusCallback statusCallback, TaskImpl<Void> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                addGeofences(request, intent, statusCallback);
                task.setResult(null);
            } catch (RemoteException e) {
                task.setException(e);
            }
        } else {
            FenceTaskManager fenceTaskManager = this.taskHandler;
            long j = FenceTaskManager.TIMEOUT_MS;
            "".concat(String.valueOf(j));
            Message obtain = Message.obtain();
            obtain.what = 12;
            FenceTaskManager.GeofenceRequestHolder geofenceRequestHolder = fenceTaskManager.new GeofenceRequestHolder(request, intent, statusCallback);
            obtain.obj = fenceTaskManager.new PendingTask<>(geofenceRequestHolder, task);
            fenceTaskManager.handler.sendMessageDelayed(obtain, j);
        }
    }

    @Override
    public final int getCount(TaskImpl<Integer> task) {
        int cellFenceCount = 0;
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                cellFenceCount = getCellFenceCount();
                task.setResult(Integer.valueOf(cellFenceCount));
            } catch (RemoteException e) {
                e.printStackTrace();
                task.setException(e);
            }
            return cellFenceCount;
        }

        FenceTaskManager fenceTaskManager = this.taskHandler;
        long j = FenceTaskManager.TIMEOUT_MS;
        "".concat(String.valueOf(j));
        Message obtain = Message.obtain();
        obtain.what = 11;
        obtain.obj = fenceTaskManager.new PendingTask<>(null, task);
        fenceTaskManager.handler.sendMessageDelayed(obtain, j);
        return 0;
    }

    @Override
    public final List<String> getActiveIds(TaskImpl<List<String>> task) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                arrayList = getCellFenceIds();
                task.setResult(arrayList);
            } catch (RemoteException e) {
                task.setException(e);
            }
        } else {
            FenceTaskManager fenceTaskManager = this.taskHandler;
            long j = FenceTaskManager.TIMEOUT_MS;
            "".concat(String.valueOf(j));
            Message obtain = Message.obtain();
            obtain.what = 22;
            obtain.obj = fenceTaskManager.new PendingTask<>(null, task);
            fenceTaskManager.handler.sendMessageDelayed(obtain, j);
        }
        return arrayList;
    }

    @Override
    public final List<String> getRegisteredIds(TaskImpl<List<String>> task) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                arrayList = getWifiFenceIds();
                task.setResult(arrayList);
            } catch (RemoteException e) {
                task.setException(e);
            }
        } else {
            FenceTaskManager fenceTaskManager = this.taskHandler;
            long j = FenceTaskManager.TIMEOUT_MS;
            "".concat(String.valueOf(j));
            Message obtain = Message.obtain();
            obtain.what = 28;
            obtain.obj = fenceTaskManager.new PendingTask<>(null, task);
            fenceTaskManager.handler.sendMessageDelayed(obtain, j);
        }
        return arrayList;
    }

    @Override
    public final int getStatus(TaskImpl<Integer> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            int wifiFenceCount = 0;
            try {
                wifiFenceCount = getWifiFenceCount();
                task.setResult(Integer.valueOf(wifiFenceCount));
            } catch (RemoteException e) {
                task.setException(e);
            }
            return wifiFenceCount;
        } else {
            FenceTaskManager fenceTaskManager = this.taskHandler;
            long j = FenceTaskManager.TIMEOUT_MS;
            "".concat(String.valueOf(j));
            Message obtain = Message.obtain();
            obtain.what = 29;
            obtain.obj = fenceTaskManager.new PendingTask<>(null, task);
            fenceTaskManager.handler.sendMessageDelayed(obtain, j);
            return 0;
        }
    }

    @Override
    public final List<String> getFenceIds(TaskImpl<List<String>> task) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                arrayList = getGeofenceIds();
                if (task != null) {
                    task.setResult(arrayList);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                if (task != null) {
                    task.setException(e);
                }
            }
        } else if (task != null) {
            FenceTaskManager fenceTaskManager = this.taskHandler;
            long j = FenceTaskManager.TIMEOUT_MS;
            "".concat(String.valueOf(j));
            Message obtain = Message.obtain();
            obtain.what = 16;
            obtain.obj = fenceTaskManager.new PendingTask<>(null, task);
            fenceTaskManager.handler.sendMessageDelayed(obtain, j);
        }
        return arrayList;
    }

    @Override
    public final void removeWifiFenceIntent(PendingIntent intent, TaskImpl<Void> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                removeWifiFences(intent);
                task.setResult(null);
            } catch (RemoteException e) {
                task.setException(e);
            }
        } else {
            FenceTaskManager fenceTaskManager = this.taskHandler;
            long j = FenceTaskManager.TIMEOUT_MS;
            "".concat(String.valueOf(j));
            Message obtain = Message.obtain();
            obtain.what = 19;
            obtain.obj = fenceTaskManager.new PendingTask<>(intent, task);
            fenceTaskManager.handler.sendMessageDelayed(obtain, j);
        }
    }

    @Override
    public final void startUpdates(TaskImpl<Void> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                this.ocsService.startUpdates(this.packageName);
                task.setResult(null);
            } catch (RemoteException e) {
                task.setException(e);
            }
        } else {
            task.setException(new RuntimeException("service is not available, please try later."));
        }
    }

    @Override
    public final void stopUpdates(TaskImpl<Void> task) {
        if (isServiceAvailable()) {
            try {
                this.ocsService.stopUpdates(this.packageName);
                task.setResult(null);
            } catch (RemoteException e) {
                task.setException(e);
            }
        } else {
            task.setException(new RuntimeException("service is not available, please try later."));
        }
    }

    @Override
    public final boolean isEnabled(TaskImpl<Boolean> task) {
        if (isServiceAvailable() && isSdkAuthorized()) {
            try {
                boolean isEnabled = this.ocsService.isEnabled();
                task.setResult(Boolean.valueOf(isEnabled));
                return isEnabled;
            } catch (RemoteException e) {
                task.setException(e);
                return false;
            }
        } else {
            task.setException(new RuntimeException("service is not available, please try later."));
            return false;
        }
    }

    @Override
    public final void checkLocationSettings(TaskImpl<LocationSettingsResponse> task) {
        if (checkAvailable(task)) {
            try {
                task.setResult(new LocationSettingsResponse(
                        new LocationSettingsResult(this.ocsService.checkLocationSettings(this.packageName))));
            } catch (RemoteException e) {
                e.printStackTrace();
                task.setException(e);
            }
        }
    }

    /**
     * Removal by id uses a null intent, which is the reverse of removeGeofences(PendingIntent).
     */
    public final void removeGeofenceIds(List<String> geofenceIds) throws RemoteException {
        " -> removeGeofences: ".concat(String.valueOf(geofenceIds));
        this.ocsService.removeGeofence(null, geofenceIds, this.packageName);
    }

    /**
     * Removal by id passes a null intent to the service's removeCellFences, the reverse of
     * removeCellFences(PendingIntent).
     */
    public final void removeCellFenceIds(List<String> fenceIds) throws RemoteException {
        " -> removeCellFences: ".concat(String.valueOf(fenceIds));
        this.ocsService.removeCellFences(null, fenceIds, this.packageName);
    }

    /**
     * A new WifiFenceStatusAdapter is made on every call, so each add registers its own binder. A
     * null statusCallback is allowed because the adapter checks it for null before use.
     */
    public final void addWifiFences(WifiFencingRequest request, PendingIntent intent, IWifiFenceStatusCallback statusCallback) throws RemoteException {
        WifiFenceStatusAdapter adapter = new WifiFenceStatusAdapter(statusCallback);
        Objects.toString(request);
        this.ocsService.addWifiFences(request, intent, this.packageName, adapter);
    }

    /**
     * Removal by id passes a null intent, the reverse of removeWifiFences(PendingIntent).
     */
    public final void removeWifiFenceIds(List<String> fenceIds) throws RemoteException {
        " -> removeWifiFences: ".concat(String.valueOf(fenceIds));
        this.ocsService.removeWifiFences(null, fenceIds, this.packageName);
    }

    /**
     * Removal by intent passes a null id list.
     */
    public final void removeWifiFences(PendingIntent intent) throws RemoteException {
        " -> removeWifiFences: ".concat(String.valueOf(intent));
        this.ocsService.removeWifiFences(intent, null, this.packageName);
    }

    /**
     * A new GeofenceStatusAdapter is made on each add, and its callback may be null.
     */
    public final void addGeofences(GeofencingRequest request, PendingIntent intent, IGeofenceStatusCallback statusCallback) throws RemoteException {
        GeofenceStatusAdapter adapter = new GeofenceStatusAdapter(statusCallback);
        Objects.toString(request);
        this.ocsService.addGeofences(request, intent, this.packageName, adapter);
    }

    /**
     * Wraps the app callback in a new anonymous Stub on every call and registers it for this
     * package. Results from the service reach the app through this stub.
     */
    public final void setGeofenceResultCallback(IGeofenceResultCallback callback) throws RemoteException {
        " -> setGeofenceResultCallback: ".concat(String.valueOf(callback));
        this.ocsService.registerGeofenceResultCallback(new GeofenceResultCallback.Stub() {
            @Override
            public final void onGeofenceResult(List<Geofence> list, int i, String str) {
                list.toString();
                callback.onResult(list, i, str);
            }
        }, this.packageName);
    }

    /**
     * Same wrapping as setGeofenceResultCallback, for cell-fence results. A new stub is registered
     * on each call.
     */
    public final void setCellFenceResultCallback(ICellFenceResultCallback callback) throws RemoteException {
        " -> setCellFenceResultCallback: ".concat(String.valueOf(callback));
        this.ocsService.registerCellFenceCallback(new CellFenceResultCallback.Stub() {
            @Override
            public final void onResult(List<CellFence> list, int i, String str) {
                list.toString();
                callback.onResult(list, i, str);
            }
        }, this.packageName);
    }

    /**
     * A raw forward with no availability check. Callers must already have a non-null ocsService.
     */
    public final int getCellFenceCount() throws RemoteException {
        return this.ocsService.getCellFenceCount(this.packageName);
    }

    /**
     * Copies the service's list into a new ArrayList, so callers get a mutable list of their own.
     */
    public final ArrayList<String> getWifiFenceIds() throws RemoteException {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(this.ocsService.getWifiFenceIds(this.packageName));
        return arrayList;
    }

    /**
     * A raw forward used by getStatus and FenceService.getWifiFenceCount.
     */
    public final int getWifiFenceCount() throws RemoteException {
        return this.ocsService.getWifiFenceCount(this.packageName);
    }

    /**
     * Returns a new ArrayList copy of the geofence ids the service reports for this package.
     */
    public final ArrayList<String> getGeofenceIds() throws RemoteException {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(this.ocsService.getGeofenceIds(this.packageName));
        return arrayList;
    }

    /**
     * Same wrapping as setGeofenceResultCallback, for Wi-Fi fence results.
     */
    public final void setWifiFenceResultCallback(IWifiFenceResultCallback callback) throws RemoteException {
        " -> setWifiFenceResultCallback: ".concat(String.valueOf(callback));
        this.ocsService.registerWifiFenceCallback(new WifiFenceResultCallback.Stub() {
            @Override
            public final void onResult(List<WifiFence> list, int i, String str) {
                list.toString();
                callback.onResult(list, i, str);
            }
        }, this.packageName);
    }

    /**
     * Checks only that the binder is present. It returns 0 on RemoteException but -1 when unbound,
     * so the two failures can be told apart by the return value.
     */
    @Override
    public final int getVersionCode(TaskImpl<Integer> task) {
        if (isServiceAvailable()) {
            try {
                int versionCode = this.ocsService.getVersionCode(this.packageName);
                task.setResult(Integer.valueOf(versionCode));
                return versionCode;
            } catch (RemoteException e) {
                task.setException(e);
                return 0;
            }
        } else {
            task.setException(new RuntimeException("service is not available, please try later."));
            return -1;
        }
    }

    /**
     * Returns a new ArrayList copy of the cell-fence ids. getActiveIds and
     * FenceService.getCellFenceIds both use it.
     */
    public final ArrayList<String> getCellFenceIds() throws RemoteException {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(this.ocsService.getCellFenceIds(this.packageName));
        return arrayList;
    }

    /**
     * A new CellFenceStatusAdapter is made on each add, and a null status callback is allowed.
     */
    public final void addCellFences(CellFencingRequest fencingRequest, PendingIntent intent, ICellFenceStatusCallback statusCallback) throws RemoteException {
        CellFenceStatusAdapter adapter = new CellFenceStatusAdapter(statusCallback);
        Objects.toString(fencingRequest);
        this.ocsService.addCellFences(fencingRequest, intent, this.packageName, adapter);
    }

    /**
     * Removal by intent passes a null id list.
     */
    public final void removeCellFences(PendingIntent intent) throws RemoteException {
        " -> removeCellFences: ".concat(String.valueOf(intent));
        this.ocsService.removeCellFences(intent, null, this.packageName);
    }

    /**
     * The binder object the service calls with location data. Every method checks isSdkAuthorized
     * at delivery time, so revoking authorization silences existing registrations without
     * unregistering them. A null callback is also tolerated.
     */
    public final class LocationCallbackAdapter extends LocationUpdateCallback.Stub {
        public final LocationCallback callback;

        public LocationCallbackAdapter(LocationCallback locationCallback) {
            this.callback = locationCallback;
        }

        @Override
        public final void onLocationChanged(Location location) {
            // A single Location is wrapped in a LocationResult, so the app gets the same callback
            // shape for single and batched updates.
            if (LocationClientImpl.this.isSdkAuthorized() && this.callback != null) {
                this.callback.onLocationResult(new LocationResult(location));
            }
        }

        @Override
        public final void onLocationResult(LocationResult result) {
            // Forwards the service's LocationResult unchanged when authorized.
            if (LocationClientImpl.this.isSdkAuthorized()) {
                result.toString();
                if (this.callback != null) {
                    this.callback.onLocationResult(result);
                }
            }
        }

        @Override
        public final void onLocationAvailability(LocationAvailability availability) {
            // Availability changes go to the app's onLocationAvailability, again only while
            // authorized.
            if (LocationClientImpl.this.isSdkAuthorized()) {
                availability.toString();
                if (this.callback != null) {
                    this.callback.onLocationAvailability(availability);
                }
            }
        }

        @Override
        public final void onLocationsChanged(List<Location> locations) {
            // A batch of locations becomes one LocationResult, so the app gets one call per batch
            // rather than one per location.
            if (LocationClientImpl.this.isSdkAuthorized() && this.callback != null) {
                this.callback.onLocationResult(new LocationResult(locations));
            }
        }
    }

    /**
     * Turns the service's status string into onExpiredGeofence on the app callback. If the
     * callback is null, the status is dropped.
     */
    public final class GeofenceStatusAdapter extends GeofenceStatusCallback.Stub {
        public final IGeofenceStatusCallback statusCallback;

        public GeofenceStatusAdapter(IGeofenceStatusCallback callback) {
            this.statusCallback = callback;
        }

        @Override
        public final void onGeofenceStatus(String status) {
            if (this.statusCallback != null) {
                this.statusCallback.onExpiredGeofence(status);
            }
        }
    }

    /**
     * Turns the service's Wi-Fi fence status string into onExpiredWifiFence. A null callback is
     * skipped.
     */
    public final class WifiFenceStatusAdapter extends WifiFenceStatusCallback.Stub {
        public final IWifiFenceStatusCallback statusCallback;

        public WifiFenceStatusAdapter(IWifiFenceStatusCallback callback) {
            this.statusCallback = callback;
        }

        @Override
        public final void onStatusChanged(String str) {
            if (this.statusCallback != null) {
                this.statusCallback.onExpiredWifiFence(str);
            }
        }
    }

    /**
     * Turns the service's cell-fence status string into onExpiredCellFence. A null callback is
     * skipped.
     */
    public final class CellFenceStatusAdapter extends CellFenceStatusCallback.Stub {
        public final ICellFenceStatusCallback statusCallback;

        public CellFenceStatusAdapter(ICellFenceStatusCallback iCellFenceStatusCallback) {
            this.statusCallback = iCellFenceStatusCallback;
        }

        @Override
        public final void onStatusChanged(String status) {
            if (this.statusCallback != null) {
                this.statusCallback.onExpiredCellFence(status);
            }
        }
    }

    /**
     * Keeps ocsService in step with the binding. The byte constructor only delegates to the
     * no-argument one.
     */
    public final class OcsServiceConnection implements ServiceConnection {
        public OcsServiceConnection() {
        }

        public OcsServiceConnection(byte b) {
            this();
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            // asInterface turns the raw binder into the service interface. The version request
            // that follows runs as soon as the proxy is stored, so isServiceAvailable already
            // returns true inside it.
            LocationClientImpl.this.ocsService = IOcsLocationService.Stub.asInterface(binder);
            LocationClientImpl.this.getVersion();
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // Clearing the proxy makes isServiceAvailable return false, so the next public call
            // starts a new bind.
            LocationClientImpl.this.ocsService = null;
        }
    }

    /**
     * Forwards each Location from the service to the app's ScpLocCallback. If the callback is
     * null, the location is dropped.
     */
    public final class ScpLocCallbackAdapter extends ScpLocCallback2.Stub {
        public final ScpLocCallback callback;

        public ScpLocCallbackAdapter(ScpLocCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onLocationChanged(Location location) {
            if (this.callback != null) {
                this.callback.onLocationResult(location);
            }
        }
    }

    /**
     * The one binder shared by all parking-status registrations. The byte constructor only
     * delegates to the no-argument one.
     */
    public final class ParkingLotStatusAdapter extends IodStatusCallback.Stub {
        public ParkingLotStatusAdapter() {
        }

        public ParkingLotStatusAdapter(byte b) {
            this();
        }

        @Override
        public final void onIodStatusChanged(int status) {
            LocationClientImpl.this.statusCallbacks.size();
            // Delivers the same status to every registered callback. Because the set is
            // copy-on-write, the loop walks a snapshot, and callbacks added or removed during
            // delivery don't affect this pass.
            for (ParkingLotClient.StatusCallback callback : LocationClientImpl.this.statusCallbacks) {
                callback.onStatusChanged(status);
            }
        }
    }

}
