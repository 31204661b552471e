// Stand-in for the Tencent map SDK's MarkerOptions. Only the position matters here: the drawing
// options are accepted and ignored, since nothing is rendered.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {
    final LatLng position;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions viewInfoWindow(boolean enabled) {
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        return this;
    }

    public MarkerOptions infoWindowAnchor(float u, float v) {
        return this;
    }
}
