/*
 * Paged order search request; the three constructors set progressively more filters, and any
 * filter not passed stays null.
 */
package com.calrorix.liqws.scancodebuy.api.param;

public class EgoParamOrdersSearch {
    public EgoParamOrdersSearch(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public EgoParamOrdersSearch(int pageNo, int pageSize, Number status, String keyWord) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.status = status;
        this.keyWord = keyWord;
    }

    /**
     * Same as the four-argument form, plus a type filter.
     */
    public EgoParamOrdersSearch(int pageNo, int pageSize, Number status, Number type, String keyWord) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.status = status;
        this.type = type;
        this.keyWord = keyWord;
    }

    public int pageNo;
    public int pageSize;

    public String keyWord;
    /**
     * Number rather than int, so an absent filter is null instead of 0.
     */
    public Number status;
    public Number type;
}
