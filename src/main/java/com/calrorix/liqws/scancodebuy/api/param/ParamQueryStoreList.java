/*
 * Store list filters; coordinates are Strings here, unlike the doubles in ParamLocateStore.
 */
package com.calrorix.liqws.scancodebuy.api.param;

public class ParamQueryStoreList {
    public String cityId;
    public String storeName;   // 门店名称
    public String localEw;
    public String localNs;
    public int isScan = 0;//:扫码端判断字段（1扫码端,其他为购物车下单）
}
