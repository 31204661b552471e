// Stand-in for the Tencent LBS search SDK's SuggestionParam: a keyword suggestion request in a region.
package com.tencent.lbssearch.object.param;

public class SuggestionParam {
    public final String keyword;
    public final String region;
    public int pageIndex = 1;
    public int pageSize = 10;

    public SuggestionParam(String keyword, String region) {
        this.keyword = keyword;
        this.region = region;
    }

    public SuggestionParam pageIndex(int index) {
        pageIndex = index;
        return this;
    }

    public SuggestionParam pageSize(int size) {
        pageSize = size;
        return this;
    }
}
