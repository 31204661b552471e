/*
 * Gift card list events: a message, a scanned code, or a refresh signal that carries no data.
 */
package com.calrorix.liqws.state.giftcard

sealed interface GiftCardEvent {
    data class Toast(val message: String) : GiftCardEvent

    /** 扫码得到的兑换码，填入输入框 */
    data class FillExchangeCode(val code: String) : GiftCardEvent

    /** 登录成功后刷新列表 */
    data object LoginRefresh : GiftCardEvent
}
