/*
 * Response for claiming a coupon: a result string and an accompanying text message.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

public class BeanGetCoupon extends BaseResponse {
    public ChannelCouponInfo data;

    public static class ChannelCouponInfo {
        public String result;   //领取结果
        public String text;
    }
}
