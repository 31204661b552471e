package com.calrorix.liqws.callback

import com.calrorix.liqws.model.OrderModel

/**
 * All three callbacks receive the order of the tapped list item.
 */
interface OrderListClickListener {
    fun okClick(orderModel: OrderModel, type: Int)
    fun orderDetail(orderModel: OrderModel, businessType: Long, isBackProduction: Boolean, backProductState: String?)
    fun onOrderCheckedChange(orderModel: OrderModel, isCheck: Boolean)
}
