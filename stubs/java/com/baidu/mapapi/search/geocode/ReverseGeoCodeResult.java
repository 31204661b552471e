// Stand-in for the Baidu map/location SDK, which no registry serves here: the result of a position-to-
// address search. The stand-in search finds nothing: no POI list, area code 0.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class ReverseGeoCodeResult {
    private List<PoiInfo> poiList;
    private int adcode;

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public int getAdcode() {
        return adcode;
    }
}
