/*
 * Gift card detail events: Toast carries message text, and LoginRefresh carries no data.
 */
package com.calrorix.liqws.state.giftcard

sealed interface GiftCardDetailEvent {
    data class Toast(val message: String) : GiftCardDetailEvent

    /** 登录成功后重新获取卡码 */
    data object LoginRefresh : GiftCardDetailEvent
}
