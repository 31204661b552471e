// Stand-in for the Tencent LBS search SDK's Location: a point of the older search API (the template era's screens).
package com.tencent.lbssearch.object;

public class Location {
    public float lat;
    public float lng;

    public Location(float lat, float lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
