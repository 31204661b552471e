// Stand-in for the Tencent LBS search SDK's Geo2AddressParam: a reverse-geocoding request.
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.object.Location;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Geo2AddressParam {
    public LatLng location;
    public boolean wantPois;
    public PoiOptions poiOptions = new PoiOptions();

    public Geo2AddressParam(LatLng location) {
        this.location = location;
    }

    /** The older API's form: the point is given by location(Location). */
    public Geo2AddressParam() {
    }

    public Geo2AddressParam location(Location point) {
        location = new LatLng(point.lat, point.lng);
        return this;
    }

    public Geo2AddressParam get_poi(boolean getPoi) {
        return getPoi(getPoi);
    }

    public Geo2AddressParam getPoi(boolean getPoi) {
        wantPois = getPoi;
        return this;
    }

    public Geo2AddressParam setPoiOptions(PoiOptions options) {
        poiOptions = options;
        return this;
    }

    /** Nearby places within radius metres; the ordering policy is accepted, answers are by distance. */
    public static class PoiOptions {
        public int radius = 1000;

        public PoiOptions setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public PoiOptions setPolicy(int policy) {
            return this;
        }
    }
}
