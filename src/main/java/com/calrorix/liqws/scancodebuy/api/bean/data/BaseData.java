/*
 * Generic page of records whose paging helpers derive from pageNo, pageSize and totalNum.
 */
package com.calrorix.liqws.scancodebuy.api.bean.data;

import java.util.List;

public class BaseData<T> {
    public static final int INIT_PAGE_NO = 1;
    public static final int DEFAULT_PAGE_SIZE = 15;

    public List<T> record;
    public int pageNo;
    public int pageSize;
    public int totalNum;

    public boolean hasMore() {
        // Pages start at 1: with pageSize 15 and totalNum 40, page 2 covers 30 records so more
        // remain, while page 3 covers 45 and returns false.
        return pageNo * pageSize < totalNum;
    }

    public int nextPage() {
        return pageNo + 1;
    }

    public boolean isFirstPage() {
        return pageNo == INIT_PAGE_NO;
    }
}
