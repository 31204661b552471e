// Stand-in for the Baidu map/location SDK, which no registry serves here: the result of a POI details
// search. The stand-in search finds nothing: no details list.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiDetailInfo;

import java.util.List;

public class PoiDetailSearchResult {
    private List<PoiDetailInfo> poiDetailInfoList;

    public List<PoiDetailInfo> getPoiDetailInfoList() {
        return poiDetailInfoList;
    }
}
