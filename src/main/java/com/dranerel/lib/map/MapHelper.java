/*
 * Wraps one Tencent 2D map for picking a point. init takes the map from a MapView; after that the
 * shared instance can center or animate the camera and relay clicks and camera moves to callers'
 * listeners as LatLng values. Every method but init does nothing while no map is set, so init must
 * come first.
 */
package com.dranerel.lib.map;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

/**
 * 选点地图（腾讯 2D 地图）：init 给出地图视图；设中心、移到某点；地图点击与镜头移动交给监听（移动结束时的中心即选中的点）。
 */
public class MapHelper {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(LatLng latLng);

        void onCameraChangeFinished(LatLng latLng);
    }

    private static MapHelper instance;
    private TencentMap map;

    public static synchronized MapHelper getInstance() {
        if (instance == null) {
            instance = new MapHelper();
        }
        return instance;
    }

    public void init(MapView mapView) {
        // Replaces any earlier map; listeners already set stay on the old map and must be set
        // again.
        this.map = mapView.getMap();
    }

    public TencentMap getMap() {
        return map;
    }

    public void setCenter(double latitude, double longitude) {
        if (map != null) {
            map.setCenter(new LatLng(latitude, longitude));
        }
    }

    public void animateTo(double latitude, double longitude) {
        if (map != null) {
            map.animateTo(new LatLng(latitude, longitude));
        }
    }

    public void setOnMapClickListener(final OnMapClickListener listener) {
        if (map != null) {
            map.setOnMapClickListener(new TencentMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // The listener is called without a null check, so it must not be null.
                    listener.onMapClick(latLng);
                }
            });
        }
    }

    public void setOnCameraChangeListener(final OnCameraChangeListener listener) {
        if (map != null) {
            map.setOnMapCameraChangeListener(new TencentMap.OnMapCameraChangeListener() {
                @Override
                public void onCameraChange(LatLng target) {
                    listener.onCameraChange(target);
                }

                @Override
                public void onCameraChangeFinish(LatLng target) {
                    // The SDK's onCameraChangeFinish is passed on as onCameraChangeFinished, with
                    // the camera target at the end of the move.
                    listener.onCameraChangeFinished(target);
                }
            });
        }
    }
}
