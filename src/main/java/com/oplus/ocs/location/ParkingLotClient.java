package com.oplus.ocs.location;

import android.content.Context;

import com.oplus.ocs.base.task.Task;
import com.oplus.ocs.base.task.TaskImpl;

/**
 * Each method creates a task and forwards it to the service only when ensureAlive accepts it.
 * Otherwise the task is returned without a service call.
 */
public class ParkingLotClient {

    /**
     * Enter and exit status codes. 0 means the status is unknown.
     */
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_ENTER = 1;
    public static final int STATUS_EXIT = 2;

    /**
     * Bit flags for the getCapability result, combined with OR. A device with both reports 3 (1 |
     * 2), so test with a mask, not equality.
     */
    public static final int BIT_INDOOR_DETECT = 1;
    public static final int BIT_OUTDOOR_DETECT = 1 << 1;

    public final Context mContext;
    public LocationConnector mParkingLotClientImpl;

    public ParkingLotClient(Context context) {
        mContext = context;
        // Every ParkingLotClient builds its own connector. Each call reads the connector's client
        // field afresh.
        mParkingLotClientImpl = new LocationConnector(context);
    }

    /**
     * Obtain the elapsed real time of the indoor parking.
     * @param time long, in milliseconds
     * @return Task<Long> with the elapsed real time.
     */
    public Task<Long> elapsedRealIndoorTimeMs(long time) {
        TaskImpl<Long> task = new TaskImpl<>();
        LocationApi client = mParkingLotClientImpl.client;
        // Nothing reaches the service unless the connection is alive. The task is returned in
        // either case.
        if (client.ensureAlive(task)) {
            client.mUnitInterface.elapsedRealIndoorTimeMs(time, task);
        }
        return task;
    }

    /**
     * Get the capability of the device.
     * <p>
     *     capability bit: BIT_INDOOR_DETECT and BIT_OUTDOOR_DETECT
     * </p>
     */
    public Task<Integer> getCapability() {
        TaskImpl<Integer> task = new TaskImpl<>();
        LocationApi client = mParkingLotClientImpl.client;
        if (client.ensureAlive(task)) {
            client.mUnitInterface.getCapability(task);
        }
        return task;
    }

    /**
     * Register the enter and exit status callback.
     * @param callback the status callback.
     * @return a Task of Bool.
     */
    public Task<Boolean> registerIoDetectorCallback(StatusCallback callback) {
        TaskImpl<Boolean> task = new TaskImpl<>();
        LocationApi client = mParkingLotClientImpl.client;
        if (client.ensureAlive(task)) {
            // The callback object is forwarded as given. Unregistering should pass this same
            // instance.
            client.mUnitInterface.registerIoDetectorCallback(callback, task);
        }
        return task;
    }

    /**
     * Setting the parking information before this time to be invalid.
     */
    public Task<Void> setIndoorSessionsInvalid(long time) {
        TaskImpl<Void> task = new TaskImpl<>();
        LocationApi client = mParkingLotClientImpl.client;
        if (client.ensureAlive(task)) {
            client.mUnitInterface.setIndoorSessionsInvalid(time, task);
        }
        return task;
    }

    /**
     * Start the enter and exit parking lot detection.
     */
    public Task<Void> startIndoorDetect() {
        TaskImpl<Void> task = new TaskImpl<>();
        LocationApi client = mParkingLotClientImpl.client;
        if (client.ensureAlive(task)) {
            client.mUnitInterface.startIndoorDetect(task);
        }
        return task;
    }

    /**
     * End the enter and exit parking lot detection.
     */
    public Task<Void> stopIndoorDetect() {
        TaskImpl<Void> task = new TaskImpl<>();
        LocationApi client = mParkingLotClientImpl.client;
        if (client.ensureAlive(task)) {
            client.mUnitInterface.stopIndoorDetect(task);
        }
        return task;
    }

    /**
     * Unregister the enter and exit status callback.
     */
    public Task<Boolean> unRegisterIoDetectorCallback(StatusCallback callback) {
        TaskImpl<Boolean> task = new TaskImpl<>();
        LocationApi client = mParkingLotClientImpl.client;
        if (client.ensureAlive(task)) {
            client.mUnitInterface.unRegisterIoDetectorCallback(callback, task);
        }
        return task;
    }

    /**
     * Callback for parking lot enter and exit status changes.
     */
    public interface StatusCallback {
        void onStatusChanged(int status);
    }

}
