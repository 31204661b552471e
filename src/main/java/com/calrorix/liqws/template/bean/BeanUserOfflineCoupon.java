/*
 * Response type for a page of offline coupons, where Data holds startNum and a list of CouponItem
 * entries.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

import java.math.BigDecimal;
import java.util.List;

public class BeanUserOfflineCoupon extends BaseResponse {
    public Data data;

    public static class Data {
        public int startNum;
        public List<CouponItem> list;
    }

    /**
     * Unlike the coupon item in BeanUserCoupon, this one is not Parcelable, adds trackData, remark
     * and subTitle, and has no share fields.
     */
    public static class CouponItem {
        public String offline;

        public String couponType;
        public String startTime;
        public String endTime;
        public String title;
        public boolean isValid;
        public String couponCode;
        public String content;
        public String desc;
        public String trackData;
        public String remark;
        public String subTitle;
        public BigDecimal couponFee;
    }
}
