/*
 * Requests one fresh position from the Tencent location SDK and forwards the result, or its error
 * code and reason, to one registered listener on the main thread. A shared instance is built from
 * the first caller's context. Callers set a listener, call startLocation (or start), and later
 * call stopLocation or destroy. SDK status changes go to the listener's onStateUpdate.
 */
package com.dranerel.lib.location;

import android.content.Context;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * 定位一次：startLocation 向腾讯定位要一个新的位置，结果（或错误码）交给监听；stop 取消，destroy/release 另丢开监听。
 */
public class LocationHelper implements TencentLocationListener {

    /**
     * Receives results; onStateUpdate has an empty default, so callers need only handle positions.
     */
    public interface OnLocationListener {
        void onLocationChanged(TencentLocation location, int error, String reason);

        /** 定位服务的状态变化（模板时期的界面收它） */
        default void onStateUpdate(String name, int status, String desc) {
        }
    }

    public interface LocationListener extends OnLocationListener {
        /** 定位模块（GPS、网络……）的状态变化 */
        default void onStateUpdate(String name, int status, String desc) {
        }
    }

    /**
     * Shared instance; the map package's subclass keeps a separate one of its own.
     */
    private static LocationHelper instance;
    protected final Context context;
    private OnLocationListener listener;

    protected LocationHelper(Context context) {
        // Keeps the application context so the long-lived shared instance does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; contexts passed later are ignored.
     */
    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public void setLocationListener(OnLocationListener listener) {
        this.listener = listener;
    }

    public void setListener(LocationListener listener) {
        setLocationListener(listener);
    }

    public void startLocation() {
        TencentLocationRequest request = TencentLocationRequest.create();
        // Passing this and the main looper makes onLocationChanged and onStatusUpdate run on the
        // main thread; one fresh fix is asked for, not continuous updates.
        TencentLocationManager.getInstance(context).requestSingleFreshLocation(request, this, Looper.getMainLooper());
    }

    public void start() {
        startLocation();
    }

    public void stopLocation() {
        TencentLocationManager.getInstance(context).removeUpdates(this);
    }

    public void stop() {
        stopLocation();
    }

    public void destroy() {
        stopLocation();
        // Cleared after stopping, so a result still in flight reaches no one.
        listener = null;
    }

    public void release() {
        destroy();
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        if (listener != null) {
            listener.onLocationChanged(location, error, reason);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        if (listener != null) {
            // The SDK's onStatusUpdate is passed on under the listener's name onStateUpdate.
            listener.onStateUpdate(name, status, desc);
        }
    }
}
