// Stand-in for the Tencent 2D (raster) map SDK's Marker: a marker the map keeps, with its position.
package com.tencent.mapsdk.raster.model;

public class Marker {
    private LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
