/*
 * Holds one snapshot of the order-confirmation form: the buyer's choices (address, delivery slot,
 * invoice, coupons, payment options), the display text built from them, and money rows keyed by
 * integer. Three version stamps record which order, promotion and available-coupon data the
 * amounts were computed from, and hasCurrentAmounts checks them against an OrderConfirmUiState.
 */
package com.calrorix.liqws.state.order.confirm

import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.model.PayModelOther

/**
 * The -1 version defaults match no state unless that state also holds -1, so a fresh draft's
 * amounts count as current only in that case.
 */
data class OrderConfirmDraft(
    val selfMention: Boolean = false,
    val addressIdZ: String = "",
    val addressIdS: String = "",
    val receiveDate: String = "",
    val receiveTime: String = "",
    val cardNumber: String = "",
    val invoiceId: String = "",
    val invoiceName: String = "",
    val remark: String = "",
    val selectedCoupons: List<CouponModel> = emptyList(),
    val couponIds: String = "[]",
    val giftBalance: Float = 0f,
    val giftTokenName: String = "",
    val useGiftCard: Boolean = false,
    val useElectronicCard: Boolean = false,
    val usePoint: Boolean = false,
    val onlinePay: Boolean = true,
    val cashOnDelivery: Boolean = false,
    val otherPayments: List<PayModelOther> = emptyList(),
    val payOptionExpanded: Boolean = false,
    val promptToast: Int = 0,

    val contactText: String = "",
    val addressText: String = "",
    val invoiceText: String = "",
    val deliveryTimeText: String = "",
    val deliveryTimeVisible: Boolean = true,
    val deliveryStoreText: String = "",
    val couponText: String = "",
    val couponDetailsVisible: Boolean = false,

    val payTotalText: String = "",
    val payTotalSpanned: Boolean = false,
    val moneyRows: Map<Int, OrderConfirmMoneyRowDraft> = emptyMap(),
    val otherDeductions: List<OrderConfirmOtherDeductionDraft> = emptyList(),
    val orderVersion: Int = -1,
    val promotionVersion: Int = -1,
    val availableCouponsVersion: Int = -1
) {
    /**
     * All three stamps must match. For example, orderVersion 3 against state orderVersion 4
     * returns false even when both other stamps are equal.
     */
    fun hasCurrentAmounts(state: OrderConfirmUiState): Boolean =
        orderVersion == state.orderVersion &&
            promotionVersion == state.promotionVersion &&
            availableCouponsVersion == state.availableCouponsVersion
}
