// Stand-in for the Tencent LBS search SDK's SearchParam: a place search by keyword, optionally within a city.
package com.tencent.lbssearch.object.param;

public class SearchParam {
    public String keyword;
    public Region boundary;
    public int pageSize = 10;

    public SearchParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchParam boundary(Region region) {
        this.boundary = region;
        return this;
    }

    public SearchParam page_size(int size) {
        this.pageSize = size;
        return this;
    }

    /** The city to search in; with autoExtend, places elsewhere are answered when the city has none. */
    public static class Region {
        public String city;
        public boolean autoExtend;

        public Region poi(String city) {
            this.city = city;
            return this;
        }

        public Region autoExtend(boolean extend) {
            this.autoExtend = extend;
            return this;
        }
    }
}
