/*
 * Text, link and image fields for sharing a coupon reward, all held as plain strings.
 */
package com.calrorix.liqws.template.bean.inner;

/**
 * 专门用于分享领取鼓励金奖励 使用的
 */
public class ShareCouponDetail {
    public String title;
    public String description;
    public String couponfree;
    public String coupontips;
    public String shareUrl;
    public String imgUrl;
}
