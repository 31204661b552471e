package com.calrorix.liqws.template.bean.orderdetails;

import com.dranerel.lib.bean.BaseResponse;

/**
 * 订单商品再次加入购物车的返回。
 */
public class AddCarListBean extends BaseResponse {
}
