/*
 * Shared singleton holding one Tencent MapView and at most one marker on it. setMapView must come
 * first: it hooks camera changes to the location listener, and until then setCenter,
 * setMarkerPosition and setMapGestureListener do nothing. The other listeners sit in fields that
 * are read when events fire, so setting them before or after setMapView both work. The gesture
 * listener is the exception: it is attached only if a view already exists.
 */
package com.dranerel.lib.lbs;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

/**
 * 门店地图（腾讯 2D 地图）：setMapView 给出地图视图；设中心（地图中心移动后告知 LocationListener）、
 * 把标记移到某点（没有时先加上）；地图点击交给 MapGestureListener。
 */
public class MapHelper {

    /** 地图中心移到了某处 */
    public interface LocationListener {
        void onMapPositionChanged(MapView mapView, double longitude, double latitude);
    }

    /** 地图已经可用 */
    public interface StateListener {
        void onMapLoaded();
    }

    /** 地图下方的列表页脚（门店列表） */
    public interface LoadMoreFooter {
    }

    /** 地图与标记上的手势 */
    public interface MapGestureListener {
        void onMapClick(LatLng latLng);

        void onMapLongClick(LatLng latLng);

        boolean onMarkerClick(Marker marker);

        void onMarkerInfoWindowClick(Marker marker);

        void onMarkerDragStart(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    private static MapHelper instance;
    private MapView mapView;
    private Marker marker;
    private LocationListener locationListener;
    private LoadMoreFooter loadMoreFooter;
    private StateListener stateListener;

    public static synchronized MapHelper getInstance() {
        if (instance == null) {
            instance = new MapHelper();
        }
        return instance;
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
        // The old marker belongs to the previous map, so the next setMarkerPosition adds a new
        // one.
        this.marker = null;
        mapView.getMap().setOnMapCameraChangeListener(new TencentMap.OnMapCameraChangeListener() {
            @Override
            public void onCameraChange(LatLng target) {
            }

            @Override
            public void onCameraChangeFinish(LatLng target) {
                if (locationListener != null) {
                    // Reads the field at event time, so it reports the current view. The arguments
                    // go longitude then latitude, the reverse of setCenter.
                    locationListener.onMapPositionChanged(MapHelper.this.mapView, target.getLongitude(), target.getLatitude());
                }
            }
        });
        // With one view and one listener, onMapLoaded fires once, whichever of this and
        // setStateListener is called second. Calling setMapView again fires it again.
        if (stateListener != null) {
            stateListener.onMapLoaded();
        }
    }

    public void setLocationListener(LocationListener listener) {
        this.locationListener = listener;
    }

    public void setLoadMoreFooter(LoadMoreFooter footer) {
        this.loadMoreFooter = footer;
    }

    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
        if (mapView != null && listener != null) {
            listener.onMapLoaded();
        }
    }

    public void setMapGestureListener(final MapGestureListener listener) {
        // Attaches to the view present now, so call this after setMapView, and again after any new
        // view.
        if (mapView != null) {
            mapView.getMap().setOnMapClickListener(new TencentMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    listener.onMapClick(latLng);
                }
            });
        }
    }

    public void setCenter(double latitude, double longitude) {
        if (mapView != null) {
            mapView.getMap().setCenter(new LatLng(latitude, longitude));
        }
    }

    public void setMarkerPosition(double latitude, double longitude) {
        if (mapView == null) {
            return;
        }
        LatLng position = new LatLng(latitude, longitude);
        // The first call adds the marker; later calls move it instead of adding more.
        if (marker == null) {
            marker = mapView.getMap().addMarker(new MarkerOptions().position(position));
        } else {
            marker.setPosition(position);
        }
    }
}
