package com.calrorix.liqws.template.bean.orderdetails;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 取消订单的返回。
 */
public class CancelOrderBean extends BaseResponse {
}
