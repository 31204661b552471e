package com.calrorix.liqws.template.bean.orderdetails;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 更新订单收货位置的返回。
 */
public class OrderAddressBean extends BaseResponse {
}
