package com.calrorix.liqws.template.bean.my;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 领取优惠券的返回。
 */
public class CouponBean extends BaseResponse {
}
