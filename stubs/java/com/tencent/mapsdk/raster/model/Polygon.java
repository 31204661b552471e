// Stand-in for the Tencent 2D (raster) map SDK's Polygon: an area the map keeps (its corners).
package com.tencent.mapsdk.raster.model;

import java.util.ArrayList;
import java.util.List;

public class Polygon {
    private final List<LatLng> points;

    public Polygon(PolygonOptions options) {
        this.points = new ArrayList<>(options.points);
    }
}
