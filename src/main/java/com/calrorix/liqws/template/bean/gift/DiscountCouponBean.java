/*
 * Response wrapper that adds one MyCouponDataBean payload to what BaseResponse holds; data stays
 * null until setData assigns it.
 */
package com.calrorix.liqws.template.bean.gift;

import com.dranerel.lib.bean.BaseResponse;

public class DiscountCouponBean extends BaseResponse{

    private MyCouponDataBean data;

    public MyCouponDataBean getData() {
        return data;
    }

    public void setData(MyCouponDataBean data) {
        this.data = data;
    }
}
