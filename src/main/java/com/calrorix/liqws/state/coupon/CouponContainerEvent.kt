/*
 * Two coupon container events: one carries a scanned code string, and the other carries no data.
 */
package com.calrorix.liqws.state.coupon

sealed interface CouponContainerEvent {
    /** 扫码得到的兑换码，填入输入框 */
    data class FillExchangeCode(val code: String) : CouponContainerEvent

    /** 登录成功后刷新当前页 */
    data object LoginRefresh : CouponContainerEvent
}
