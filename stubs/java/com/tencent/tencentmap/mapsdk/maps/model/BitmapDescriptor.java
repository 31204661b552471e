// Stand-in for the Tencent map SDK's BitmapDescriptor: a marker icon, kept as its drawable resource id.
package com.tencent.tencentmap.mapsdk.maps.model;

public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
