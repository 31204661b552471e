// Stand-in for the Tencent 2D (raster) map SDK's map object. There is no renderer: the map keeps its
// centre, markers and areas; moving the centre reports the camera change to its listener. With no
// touch on a rendered map, the click listener is kept but never called.
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.Polygon;
import com.tencent.mapsdk.raster.model.PolygonOptions;
import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapCameraChangeListener {
        void onCameraChange(LatLng target);

        void onCameraChangeFinish(LatLng target);
    }

    private LatLng center = new LatLng(0, 0);
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private OnMapClickListener clickListener;
    private OnMapCameraChangeListener cameraListener;

    public void setCenter(LatLng center) {
        this.center = center;
        if (cameraListener != null) {
            cameraListener.onCameraChange(center);
            cameraListener.onCameraChangeFinish(center);
        }
    }

    public void animateTo(LatLng center) {
        setCenter(center);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnMapCameraChangeListener(OnMapCameraChangeListener listener) {
        this.cameraListener = listener;
    }

    void clear() {
        markers.clear();
        polygons.clear();
    }
}
