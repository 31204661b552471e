// Stand-in for the Tencent LBS search SDK's Geo2AddressResultObject: a reverse-geocoding answer.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public class Geo2AddressResultObject extends BaseObject {
    public ReverseAddressResult result = new ReverseAddressResult();

    public static class ReverseAddressResult {
        public String address;
        public AdInfo ad_info = new AdInfo();
        public List<Poi> pois = new ArrayList<>();
    }

    public static class AdInfo {
        public String city;
        public String adcode;
    }

    public static class Poi {
        public String id;
        public String title;
        public String address;
        public LatLng latLng;
    }
}
