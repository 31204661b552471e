// Stand-in for the Tencent LBS search SDK's Geo2AddressResultObject: a reverse-geocoding answer.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public class Geo2AddressResultObject extends BaseObject {
    public ReverseAddressResult result = new ReverseAddressResult();

    public static class ReverseAddressResult {
        public String address;
        public AdInfo ad_info = new AdInfo();
        public List<Poi> pois = new ArrayList<>();

        public static class Poi {
            public String id;
            public String title;
            public String address;
            public LatLng latLng;
            /** The same point in the older API's form. */
            public Location location;
        }
    }

    public static class AdInfo {
        public String province;
        public String city;
        public String district;
        public String adcode;
        /** The point of the nearest known place of the area. */
        public Location location;
    }
}
