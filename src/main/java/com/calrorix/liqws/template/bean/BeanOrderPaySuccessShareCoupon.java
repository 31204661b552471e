/*
 * Response describing a coupon to share after payment: title, description, image, share link,
 * coupon value and tips, all kept as strings.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 生成优惠券
 */
public class BeanOrderPaySuccessShareCoupon extends BaseResponse {
    public OrderPaySuccessShareCouponInfo data;

    public static class OrderPaySuccessShareCouponInfo {
        public String description;
        public String title;
        public String couponfree;
        public String imgUrl;
        public String shareUrl;
        public String coupontips;
    }
}
