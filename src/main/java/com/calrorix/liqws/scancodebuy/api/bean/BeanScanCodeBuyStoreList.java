/*
 * Paged store-list response: data is a DataStoreList, which binds BaseData to ScanCodeBuyStore so
 * the paging helpers apply to store pages.
 */
package com.calrorix.liqws.scancodebuy.api.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.scancodebuy.api.bean.data.BaseData;
import com.calrorix.liqws.scancodebuy.api.bean.data.ScanCodeBuyStore;

public class BeanScanCodeBuyStoreList extends BaseResponse {
    public DataStoreList data;

    public static class DataStoreList extends BaseData<ScanCodeBuyStore> {
    }
}
