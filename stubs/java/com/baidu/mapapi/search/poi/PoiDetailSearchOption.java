// Stand-in for the Baidu map/location SDK, which no registry serves here: a details search for POI uids
// (comma separated).
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    private String uids;

    public PoiDetailSearchOption poiUids(String uids) {
        this.uids = uids;
        return this;
    }
}
