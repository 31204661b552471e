/*
 * Holds the reply to an order-detail request: the base response plus one OrderDetailsDataBean,
 * which stays null until set.
 */
package com.calrorix.liqws.template.bean.orderdetails;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 订单详情的返回。
 */
public class OrderDetailsBean extends BaseResponse {

    private OrderDetailsDataBean data;

    public OrderDetailsDataBean getData() {
        return data;
    }

    public void setData(OrderDetailsDataBean data) {
        this.data = data;
    }
}
