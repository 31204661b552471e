// Stand-in for the Baidu map/location SDK, which no registry serves here: the marker image, here just
// the drawable resource id it was made from.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
