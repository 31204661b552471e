/*
 * Immutable snapshot of the choices made while confirming an order: pickup or delivery address,
 * receive time, card, invoice, coupons, gift balance, points and payment method.
 */
package com.calrorix.liqws.state.order.confirm

import com.calrorix.liqws.model.CouponModel

/**
 * Only onlinePay defaults to true; every other flag starts false, and every string, list and
 * balance starts empty or zero, so a fresh instance means online payment with nothing else chosen.
 */
data class OrderConfirmSelection(
    val selfMention: Boolean = false,
    val addressIdZ: String = "",
    val addressIdS: String = "",
    val receiveDate: String = "",
    val receiveTime: String = "",
    val cardNumber: String = "",
    val invoiceId: String = "",
    val invoiceName: String = "",
    val selectedCoupons: List<CouponModel> = emptyList(),
    val couponIds: List<String> = emptyList(),
    val giftBalance: Float = 0f,
    val giftTokenName: String = "",
    val useGiftCard: Boolean = false,
    val useElectronicCard: Boolean = false,
    val usePoint: Boolean = false,
    val onlinePay: Boolean = true,
    val cashOnDelivery: Boolean = false,
    val otherPayments: List<OrderConfirmOtherPayment> = emptyList()
)
