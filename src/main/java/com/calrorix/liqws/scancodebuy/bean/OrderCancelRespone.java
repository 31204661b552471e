package com.calrorix.liqws.scancodebuy.bean;

import android.support.annotation.Keep;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 取消订单的返回
 */
@Keep
public class OrderCancelRespone extends BaseResponse {
}
