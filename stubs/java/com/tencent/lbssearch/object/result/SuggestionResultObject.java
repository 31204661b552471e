// Stand-in for the Tencent LBS search SDK's SuggestionResultObject: a keyword suggestion answer.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public class SuggestionResultObject extends BaseObject {
    public List<SuggestionData> data = new ArrayList<>();

    public static class SuggestionData {
        public String id;
        public String title;
        public String address;
        public String adcode;
        public LatLng latLng;
    }
}
