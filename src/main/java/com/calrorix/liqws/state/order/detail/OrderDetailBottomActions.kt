/*
 * Picks which bottom buttons show from the order, its delete flag and the after-sale mode;
 * fromOrder checks after-sale mode first, then deletion, then the unpaid state, then every other
 * state.
 */
package com.calrorix.liqws.state.order.detail

import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.KUtils

/**
 * 订单详情底部操作按钮的展示状态。
 */
data class OrderDetailBottomActions(
    val pay: Boolean = false,
    val cancelOrder: Boolean = false,
    val checkLogistics: Boolean = false,
    val returnGoods: Boolean = false,
    val afterSaleProgress: Boolean = false
) {
    companion object {
        /**
         * 根据订单数据计算底部按钮展示状态。
         *
         * 售后分支优先于删除判断，已删除订单不显示任何按钮。
         */
        fun fromOrder(
            order: OrderModel,
            deleteFlag: String,
            afterSale: Boolean
        ): OrderDetailBottomActions {
            if (afterSale) {
                // An item is returnable while qty minus backQty and preBackQty stays positive,
                // e.g. 3 - 1 - 2 = 0 gives no return button.
                return OrderDetailBottomActions(
                    returnGoods = order.productList?.any { item: ProductModel -> item.qty - item.backQty - item.preBackQty > 0 } == true,
                    afterSaleProgress = true
                )
            }
            if (deleteFlag == "Y") return OrderDetailBottomActions()
            // When KUtils.isNull holds for payTime, isLinkPay is not "N" and orderState is "N",
            // only pay and cancel show.
            if (KUtils.isNull(order.payTime) && order.isLinkPay != "N" && order.orderState == "N") {
                return OrderDetailBottomActions(pay = true, cancelOrder = true)
            }
            return OrderDetailBottomActions(
                checkLogistics = order.receiverType == "R",
                afterSaleProgress = listOf("B", "R", "O", "C").contains(order.orderState)
            )
        }
    }
}
