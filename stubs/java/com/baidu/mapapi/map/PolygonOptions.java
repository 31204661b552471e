// Stand-in for the Baidu map/location SDK, which no registry serves here: a filled area with an outline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolygonOptions extends OverlayOptions {
    private List<LatLng> points;
    private int fillColor;
    private Stroke stroke;

    public PolygonOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolygonOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        this.stroke = stroke;
        return this;
    }
}
