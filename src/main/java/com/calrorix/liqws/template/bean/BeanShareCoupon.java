/*
 * Response type that carries one ShareCouponDetail object as its data payload.
 */
package com.calrorix.liqws.template.bean;

import com.dranerel.lib.bean.BaseResponse;
import com.calrorix.liqws.template.bean.inner.ShareCouponDetail;

public class BeanShareCoupon extends BaseResponse {
  public ShareCouponDetail data;
}
