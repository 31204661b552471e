package com.calrorix.liqws.model

import com.calrorix.liqws.utils.KUtils

/**
 * Only constructor properties take part in the generated equals, hashCode, copy and toString. The
 * lists stay nullable although each defaults to an empty ArrayList.
 */
data class OrderConfirmModel(
    var SupplierCart: List<OrderModel>? = ArrayList(),
    var GiftTokenList: List<CouponModel>? = ArrayList(),
    var PromotionGift: List<GiftCardModel>? = ArrayList(),
    var MemberReceiveAddr: List<AddressModel>? = ArrayList(),
    var MemberInvoice: List<InvoiceModel>? = ArrayList(),
    var PlanDeliverTime: List<DeliveryTimeModel>? = ArrayList(),
    var OtherSystemAmount: List<PayModelOther>? = ArrayList(),
    var GiftCardTypeAmount: List<PayModelOther>? = ArrayList(),
    var MemberPoint: Float = 0f,
    var MemberCardAmount: Float = 0f,
    var IsMustLinkPay: String = "",
    var IsMustIDCard: String = "",
    var IsSupportPickedUp: String = "",
    var UnReceived: Float = -1f,
    var SendFee: Float = 0f,
    var ProductAmount: Float = 0f,
    var DiscountMoney: Float = 0f,
    var YJAmount: Float = 0f,
    var IsReceiveAddrUpdate: String = "Y",
    var GiftCountAmount: Double = 0.0,
    var OrderPayID: String = ""
){
    /**
     * Declared in the body, so copy() resets this and the next two properties to their defaults.
     */
    var storeAddress: String = ""

    var memberCartListWithGiftToken: String = ""

    var PackFee: Double = 0.0

    /**
     * Has no backing field, so it reads and writes GiftTokenList through KUtils.orEmpty.
     */
    var listGiftToken: List<CouponModel>
        get() = KUtils.orEmpty(GiftTokenList)
        set(value) {
            GiftTokenList = KUtils.orEmpty(value)
        }

    /**
     * Has no backing field, so it reads and writes MemberReceiveAddr.
     */
    var listAddress: List<AddressModel>
        get() = KUtils.orEmpty(MemberReceiveAddr)
        set(value) {
            MemberReceiveAddr = KUtils.orEmpty(value)
        }
}
