// Stand-in for the Tencent 2D (raster) map SDK's MarkerOptions: where a marker goes.
package com.tencent.mapsdk.raster.model;

public class MarkerOptions {
    LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
