/*
 * Response giving the product that a coupon is tied to, as an item code, a group type and a group
 * id, all kept as strings.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 获取券关联的商品信息
 */
public class BeanCouponProInfo extends BaseResponse {
    public CouponProInfo data;

    public static class CouponProInfo {
        public String itemCode;
        public String groupType; //组类型
        public String groupId;
    }
}
