// Stand-in for the Tencent map SDK's Marker: a point kept by its TencentMap; its info window is the
// adapter's view, added to the MapView while shown.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {
    /** What the owning map does for a marker; set by TencentMap. */
    public interface Host {
        void remove(Marker marker);

        void showInfoWindow(Marker marker);
    }

    private final Host host;
    private final MarkerOptions options;
    private BitmapDescriptor icon;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Nothing is rendered, so there is no point to fix. */
    public void setFixingPointEnable(boolean enable) {
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void remove() {
        host.remove(this);
    }
}
