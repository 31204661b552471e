/*
 * Response wrapper carrying one store address payload, stored and returned unchanged by its
 * accessors.
 */
package com.calrorix.liqws.template.bean.orderdetails;

import com.dranerel.lib.bean.BaseResponse;

public class StoreAddressBean extends BaseResponse {
    private StoreAddressDataBean data;
    public StoreAddressDataBean getData() {
        return data;
    }
    public void setData(StoreAddressDataBean data) {
        this.data = data;
    }
}
