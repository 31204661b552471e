/*
 * Store-lookup request, built whole by the four-argument constructor or filled field by field
 * after the empty one.
 */
package com.calrorix.liqws.scancodebuy.api.param;

public class ParamLocateStore {

    public String companyCode; //跟经纬度一样的作用 ,二者只取其一

    /**
     * Primitives: unset coordinates read 0.0, never null.
     */
    public double localEw;
    public double localNs;

    public int isScan;//:扫码端判断字段（1扫码端,其他为购物车下单）

    public ParamLocateStore() {
    }

    public ParamLocateStore(String companyCode, double localEw, double localNs, int isScan) {
        this.companyCode = companyCode;
        this.localEw = localEw;
        this.localNs = localNs;
        this.isScan = isScan;
    }
}
