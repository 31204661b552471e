/*
 * Response wrapper carrying one order status payload, stored and returned unchanged by its
 * accessors.
 */
package com.calrorix.liqws.template.bean.orderstatus;

import com.dranerel.lib.bean.BaseResponse;

public class MyOrderStatusBean extends BaseResponse {

    private MyOrderStatusDataBean data;

    public MyOrderStatusDataBean getData() {
        return data;
    }

    public void setData(MyOrderStatusDataBean data) {
        this.data = data;
    }

}
