/*
 * Sealed interface of payment-detail events, so a when over it can be exhaustive; variants with
 * data are data classes, while argument-free ones are plain objects whose toString comes from Any
 * rather than generated code.
 */
package com.calrorix.liqws.state.pay.detail

sealed interface PayDetailEvent {
    data class ShowMessage(val message: String) : PayDetailEvent

    data class StartUnionPay(val tn: String) : PayDetailEvent

    data class OpenWebViewPay(val url: String) : PayDetailEvent

    data class OpenOrderList(val initialTab: Int) : PayDetailEvent

    data class CheckWeChatApp(
        val result: String,
    ) : PayDetailEvent

    /**
     * All seven fields, including the timestamp, are kept as plain strings with no conversion.
     */
    data class StartWeChatPay(
        val appId: String,
        val partnerId: String,
        val prepayId: String,
        val packageValue: String,
        val nonceStr: String,
        val timeStamp: String,
        val sign: String,
    ) : PayDetailEvent

    object ShowBackWarning : PayDetailEvent

    object ShowLoading : PayDetailEvent

    object HideLoading : PayDetailEvent

    object OpenPayResult : PayDetailEvent

    object ShowPayerInfoDialog : PayDetailEvent

    object PayInfoSubmitted : PayDetailEvent
}
