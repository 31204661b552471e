/*
 * Funnels fence operations onto one Handler thread and forwards each one to a FenceService. A
 * caller wraps the operation's payload and its TaskImpl in a TaskHolder, then posts it to handler
 * with a what code from 11 to 29. handleMessage unpacks the holder and calls the matching service
 * method with that same TaskImpl, so the service, not the handler, completes the task. The small
 * holder classes carry multi-argument payloads through Message.obj. Because they are non-static
 * inner classes, they need a FenceTaskManager instance to construct, as in manager.new
 * TaskHolder<>(data, task).
 */
package com.oplus.ocs.location;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.Message;

import com.oplus.ocs.base.task.TaskImpl;
import com.oplus.ocs.location.enhance.CellFencingRequest;
import com.oplus.ocs.location.enhance.ICellFenceResultCallback;
import com.oplus.ocs.location.enhance.ICellFenceStatusCallback;
import com.oplus.ocs.location.enhance.IWifiFenceResultCallback;
import com.oplus.ocs.location.enhance.IWifiFenceStatusCallback;
import com.oplus.ocs.location.enhance.WifiFencingRequest;

import java.util.List;

public final class FenceTaskManager {

    public static final Long TIMEOUT_MS = 1000L;
    /**
     * Built with Handler's no-argument constructor, so it is bound to the Looper of the thread
     * that creates this FenceTaskManager, and that thread must already have a Looper or the
     * constructor throws. Every service call in handleMessage then runs on that thread, in the
     * order messages are dequeued.
     */
    public final FenceHandler handler = new FenceHandler();

    /**
     * Receives every dispatched operation; it is set once in the constructor and read from the
     * handler through FenceTaskManager.this.
     */
    public final FenceService service;

    // Dispatches queued fence requests to the service by message code
    public final class FenceHandler extends Handler {

        /**
         * Reads message.what to pick the operation and message.obj, which must be a TaskHolder,
         * for its arguments. The data casts are checked at runtime, so a holder with the wrong
         * payload class for its code throws ClassCastException on the handler thread before the
         * service is called. The type arguments of the TaskImpl casts are not checked at all.
         */
        public final void handleMessage(Message message) {
            switch (message.what) {
                case 11:
                    // Codes 11, 16, 22, 28 and 29 are queries: only the holder's task is used and
                    // its data is never read, so it may be null.
                    TaskHolder<?, ?> taskHolder = (TaskHolder) message.obj;
                    FenceTaskManager.this.service.getMaxGeofenceCount((TaskImpl<Integer>)
                            taskHolder.task);
                    return;
                case 12:
                    TaskHolder<?, ?> taskHolder2 = (TaskHolder) message.obj;
                    TaskImpl<Void> taskImpl = (TaskImpl<Void>) taskHolder2.task;
                    // Geofence adds need three values, so data is a GeofenceRequestHolder whose
                    // fields become the first three service arguments. Codes 18 and 24 follow the
                    // same pattern with WifiFenceRequest and CellFenceRequest.
                    GeofenceRequestHolder geofenceRequestHolder =
                            (GeofenceRequestHolder) taskHolder2.data;
                    FenceTaskManager.this.service.addGeofences(
                            geofenceRequestHolder.request,
                            geofenceRequestHolder.intent,
                            geofenceRequestHolder.callback, taskImpl);
                    return;
                case 13:
                    TaskHolder<?, ?> taskHolder3 = (TaskHolder) message.obj;
                    // Codes 13, 19 and 25 remove by PendingIntent, with the intent itself as data;
                    // codes 14, 20 and 26 take a List of String ids instead.
                    FenceTaskManager.this.service.removeGeofence(
                            (PendingIntent) taskHolder3.data,
                            (TaskImpl<Void>) taskHolder3.task);
                    return;
                case 14:
                    TaskHolder<?, ?> taskHolder4 = (TaskHolder) message.obj;
                    FenceTaskManager.this.service.removeGeofencesByIds((List<String>)
                            taskHolder4.data, (TaskImpl<Void>) taskHolder4.task);
                    return;
                case 15:
                    TaskHolder<?, ?> taskHolder5 = (TaskHolder) message.obj;
                    // Codes 15, 21 and 27 register a result callback, passing the callback object
                    // itself as data.
                    FenceTaskManager.this.service.registerGeofenceResultCallback(
                            (IGeofenceResultCallback) taskHolder5.data,
                            (TaskImpl<Void>) taskHolder5.task);
                    return;
                case 16:
                    TaskHolder<?, ?> taskHolder6 = (TaskHolder) message.obj;
                    FenceTaskManager.this.service.getGeofenceIds((TaskImpl<List<String>>)
                            taskHolder6.task);
                    return;
                case 17:
                    TaskHolder<?, ?> taskHolder7 = (TaskHolder) message.obj;
                    TaskImpl<Void> taskImpl2 = (TaskImpl<Void>) taskHolder7.task;
                    // The fields unpack into two int arguments in field order: a holder built as
                    // CellFenceIds(3, 7) leads to removeCellFences(3, 7, task). Code 23 does the
                    // same with WifiFenceIds.
                    CellFenceIds cellFenceIds = (CellFenceIds) taskHolder7.data;
                    FenceTaskManager.this.service.removeCellFences(
                            cellFenceIds.first, cellFenceIds.second, taskImpl2);
                    return;
                case 18:
                    TaskHolder<?, ?> taskHolder8 = (TaskHolder) message.obj;
                    TaskImpl<Void> taskImpl3 = (TaskImpl<Void>) taskHolder8.task;
                    WifiFenceRequest wifiFenceRequest = (WifiFenceRequest) taskHolder8.data;
                    FenceTaskManager.this.service.addWifiFences(
                            wifiFenceRequest.request,
                            wifiFenceRequest.intent,
                            wifiFenceRequest.callback, taskImpl3);
                    return;
                case 19:
                    TaskHolder<?, ?> taskHolder9 = (TaskHolder) message.obj;
                    FenceTaskManager.this.service.removeCellFenceIntent(
                            (PendingIntent) taskHolder9.data,
                            (TaskImpl<Void>) taskHolder9.task);
                    return;
                case 20:
                    TaskHolder<?, ?> taskHolder10 = (TaskHolder) message.obj;
                    FenceTaskManager.this.service.removeCellFenceIds((List<String>)
                            taskHolder10.data, (TaskImpl<Void>) taskHolder10.task);
                    return;
                case 21:
                    TaskHolder<?, ?> taskHolder11 = (TaskHolder) message.obj;
                    FenceTaskManager.this.service.registerWifiFenceCallback(
                            (IWifiFenceResultCallback) taskHolder11.data,
                            (TaskImpl<Void>) taskHolder11.task);
                    return;
                case 22:
                    TaskHolder<?, ?> taskHolder12 = (TaskHolder) message.obj;
                    FenceTaskManager.this.service.getWifiFenceIds((TaskImpl<List<String>>)
                            taskHolder12.task);
                    return;
                case 23:
                    TaskHolder<?, ?> taskHolder13 = (TaskHolder) message.obj;
                    TaskImpl<Void> taskImpl4 = (TaskImpl<Void>) taskHolder13.task;
                    WifiFenceIds wifiFenceIds = (WifiFenceIds) taskHolder13.data;
                    FenceTaskManager.this.service.removeWifiFences(
                            wifiFenceIds.first, wifiFenceIds.second, taskImpl4);
                    return;
                case 24:
                    TaskHolder<?, ?> taskHolder14 = (TaskHolder) message.obj;
                    TaskImpl<Void> taskImpl5 = (TaskImpl<Void>) taskHolder14.task;
                    CellFenceRequest cellFenceRequest = (CellFenceRequest) taskHolder14.data;
                    FenceTaskManager.this.service.addCellFences(
                            cellFenceRequest.request,
                            cellFenceRequest.intent,
                            cellFenceRequest.callback, taskImpl5);
                    return;
                case 25:
                    TaskHolder<?, ?> taskHolder15 = (TaskHolder) message.obj;
                    FenceTaskManager.this.service.removeWifiFenceIntent(
                            (PendingIntent) taskHolder15.data,
                            (TaskImpl<Void>) taskHolder15.task);
                    return;
                case 26:
                    TaskHolder<?, ?> taskHolder16 = (TaskHolder) message.obj;
                    FenceTaskManager.this.service.removeWifiFenceIds((List<String>)
                            taskHolder16.data, (TaskImpl<Void>) taskHolder16.task);
                    return;
                case 27:
                    TaskHolder<?, ?> taskHolder17 = (TaskHolder) message.obj;
                    FenceTaskManager.this.service.registerCellFenceCallback(
                            (ICellFenceResultCallback) taskHolder17.data,
                            (TaskImpl<Void>) taskHolder17.task);
                    return;
                case 28:
                    TaskHolder<?, ?> taskHolder18 = (TaskHolder) message.obj;
                    FenceTaskManager.this.service.getCellFenceIds((TaskImpl<List<String>>)
                            taskHolder18.task);
                    return;
                case 29:
                    TaskHolder<?, ?> taskHolder19 = (TaskHolder) message.obj;
                    FenceTaskManager.this.service.getWifiFenceCount((TaskImpl<Integer>)
                            taskHolder19.task);
                    return;
                // An unknown code is dropped without reading message.obj, so any task it carried
                // is left untouched.
                default:
                    return;
            }
        }
    }

    /**
     * Two-int payload used only as the data of code 17; build it through an enclosing instance, as
     * in manager.new CellFenceIds(a, b).
     */
    public final class CellFenceIds {

        public final int first;
        public final int second;

        public CellFenceIds(int i, int i2) {
            this.first = i;
            this.second = i2;
        }
    }

    /**
     * Payload for code 24, holding the three arguments of addCellFences as given to the
     * constructor.
     */
    public final class CellFenceRequest {

        public final CellFencingRequest request;
        public final PendingIntent intent;
        public final ICellFenceStatusCallback callback;

        public CellFenceRequest(CellFencingRequest cellFencingRequest, PendingIntent pendingIntent, ICellFenceStatusCallback iCellFenceStatusCallback) {
            this.request = cellFencingRequest;
            this.intent = pendingIntent;
            this.callback = iCellFenceStatusCallback;
        }
    }

    /**
     * Payload for code 12, holding the three arguments of addGeofences as given to the
     * constructor.
     */
    public final class GeofenceRequestHolder {

        public final GeofencingRequest request;
        public final PendingIntent intent;
        public final IGeofenceStatusCallback callback;

        public GeofenceRequestHolder(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, IGeofenceStatusCallback iGeofenceStatusCallback) {
            this.request = geofencingRequest;
            this.intent = pendingIntent;
            this.callback = iGeofenceStatusCallback;
        }
    }

    /**
     * Pairs a payload of type T with the task the service will complete; U is the task's result
     * type, for example Integer for code 11 or List<String> for code 16. Every case in
     * FenceHandler expects one of these as message.obj.
     */
    public final class TaskHolder<T, U> {

        public final T data;
        public final TaskImpl<U> task;

        public TaskHolder(T t, TaskImpl<U> taskImpl) {
            this.data = t;
            this.task = taskImpl;
        }
    }

    /**
     * Two-int payload for code 23, passed to removeWifiFences as first, then second.
     */
    public final class WifiFenceIds {

        public final int first;
        public final int second;

        public WifiFenceIds(int i, int i2) {
            this.first = i;
            this.second = i2;
        }
    }

    /**
     * Payload for code 18, holding the three arguments of addWifiFences as given to the
     * constructor.
     */
    public final class WifiFenceRequest {

        public final WifiFencingRequest request;
        public final PendingIntent intent;
        public final IWifiFenceStatusCallback callback;

        public WifiFenceRequest(WifiFencingRequest wifiFencingRequest, PendingIntent pendingIntent, IWifiFenceStatusCallback iWifiFenceStatusCallback) {
            this.request = wifiFencingRequest;
            this.intent = pendingIntent;
            this.callback = iWifiFenceStatusCallback;
        }
    }

    /**
     * Target of every dispatched operation. The handler neither completes nor waits on the
     * TaskImpl it passes in, so any result or failure can reach the caller only through that task.
     */
    public interface FenceService {

        void addCellFences(CellFencingRequest cellFencingRequest, PendingIntent pendingIntent, ICellFenceStatusCallback iCellFenceStatusCallback, TaskImpl<Void> taskImpl);

        void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, IGeofenceStatusCallback iGeofenceStatusCallback, TaskImpl<Void> taskImpl);

        void addWifiFences(WifiFencingRequest wifiFencingRequest, PendingIntent pendingIntent, IWifiFenceStatusCallback iWifiFenceStatusCallback, TaskImpl<Void> taskImpl);

        void getCellFenceIds(TaskImpl<List<String>> taskImpl);

        void getGeofenceIds(TaskImpl<List<String>> taskImpl);

        void getMaxGeofenceCount(TaskImpl<Integer> taskImpl);

        void getWifiFenceCount(TaskImpl<Integer> taskImpl);

        void getWifiFenceIds(TaskImpl<List<String>> taskImpl);

        void registerCellFenceCallback(ICellFenceResultCallback iCellFenceResultCallback, TaskImpl<Void> taskImpl);

        void registerGeofenceResultCallback(IGeofenceResultCallback iGeofenceResultCallback, TaskImpl<Void> taskImpl);

        void registerWifiFenceCallback(IWifiFenceResultCallback iWifiFenceResultCallback, TaskImpl<Void> taskImpl);

        void removeCellFenceIds(List<String> list, TaskImpl<Void> taskImpl);

        void removeCellFenceIntent(PendingIntent pendingIntent, TaskImpl<Void> taskImpl);

        void removeCellFences(int i, int i2, TaskImpl<Void> taskImpl);

        void removeGeofence(PendingIntent pendingIntent, TaskImpl<Void> taskImpl);

        void removeGeofencesByIds(List<String> list, TaskImpl<Void> taskImpl);

        void removeWifiFenceIds(List<String> list, TaskImpl<Void> taskImpl);

        void removeWifiFenceIntent(PendingIntent pendingIntent, TaskImpl<Void> taskImpl);

        void removeWifiFences(int i, int i2, TaskImpl<Void> taskImpl);
    }

    /**
     * Field initializers run before this body, so handler already exists and is tied to the
     * constructing thread when the service is stored.
     */
    public FenceTaskManager(FenceService fenceService) {
        this.service = fenceService;
    }
}
