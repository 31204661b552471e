package com.calrorix.liqws.callback

import com.calrorix.liqws.model.OrderModel

/**
 * orderModel may be null in all three callbacks, so implementations must check it.
 */
interface OrderListClickListener {
    fun okClick(orderModel: OrderModel?, type: Int)
    fun orderDetail(orderModel: OrderModel?, businessType: Long, isBackProduction: Boolean, backProductState: String?)
    fun onOrderCheckedChange(orderModel: OrderModel?, isCheck: Boolean)
}
