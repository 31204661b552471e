// Stand-in for the Tencent map SDK's CameraUpdateFactory.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return current -> position;
    }

    /** Moves the centre and keeps zoom, tilt and bearing. */
    public static CameraUpdate newLatLng(LatLng target) {
        return current -> new CameraPosition(target, current.zoom, current.tilt, current.bearing);
    }
}
