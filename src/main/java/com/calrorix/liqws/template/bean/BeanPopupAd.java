/*
 * Response carrying one home-page popup advert as a BeanPopupAdItem.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 首页弹出广告
 */
public class BeanPopupAd extends BaseResponse {
    public BeanPopupAdItem data;
}
