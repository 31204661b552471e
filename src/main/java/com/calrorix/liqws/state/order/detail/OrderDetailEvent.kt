package com.calrorix.liqws.state.order.detail

/** 订单详情一次性事件。 */
sealed interface OrderDetailEvent {
    /** 删除订单成功。 */
    data object DeleteOrderSuccess : OrderDetailEvent

    /** 再次购买成功。 */
    data object BuyAgainSuccess : OrderDetailEvent

    /** 操作失败提示。 */
    data class ActionFailure(val message: String) : OrderDetailEvent

    /** 登录刷新。 */
    data object LoginRefresh : OrderDetailEvent

}
