/*
 * Store code, name and phone, as embedded in InnerOrders.store.
 */
package com.calrorix.liqws.scancodebuy.api.inner;

public class InnerStore {
    public String code;
    // 门店名称
    public String name;
    public String phone;
}
