/*
 * Holds the order-confirmation payload for both Gson and fastjson2. Each annotated field maps to a
 * PascalCase JSON key. PromotionGift and MemberReceiveAddr carry no annotation, so their own names
 * serve as the keys. The list fields are nullable because a parser can write null into them, and
 * two accessors pass reads and writes through KUtils.orEmpty.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import com.calrorix.liqws.utils.KUtils

/**
 * Only constructor properties count in the generated equals, hashCode, toString and copy.
 * unReceived starts at -1f while the other amounts start at 0, and isSupportPickedUp also
 * annotates its setter for fastjson2.
 */
data class OrderConfirmModel(
    @field:SerializedName("SupplierCart") @field:JSONField(name = "SupplierCart") var supplierCart: List<OrderModel>? = ArrayList(),
    @field:SerializedName("GiftTokenList") @field:JSONField(name = "GiftTokenList") var giftTokenList: List<CouponModel>? = ArrayList(),
    var PromotionGift: List<GiftCardModel>? = ArrayList(),
    var MemberReceiveAddr: List<AddressModel>? = ArrayList(),
    @field:SerializedName("MemberInvoice") @field:JSONField(name = "MemberInvoice") var memberInvoice: List<InvoiceModel>? = ArrayList(),
    @field:SerializedName("PlanDeliverTime") @field:JSONField(name = "PlanDeliverTime") var planDeliverTime: List<DeliveryTimeModel>? = ArrayList(),
    @field:SerializedName("OtherSystemAmount") @field:JSONField(name = "OtherSystemAmount") var otherSystemAmount: List<PayModelOther>? = ArrayList(),
    @field:SerializedName("GiftCardTypeAmount") @field:JSONField(name = "GiftCardTypeAmount") var giftCardTypeAmount: List<PayModelOther>? = ArrayList(),
    @field:SerializedName("MemberPoint") @field:JSONField(name = "MemberPoint") var memberPoint: Float = 0f,
    @field:SerializedName("MemberCardAmount") @field:JSONField(name = "MemberCardAmount") var memberCardAmount: Float = 0f,
    @field:SerializedName("IsMustLinkPay") @field:JSONField(name = "IsMustLinkPay") var isMustLinkPay: String = "",
    @field:SerializedName("IsMustIDCard") @field:JSONField(name = "IsMustIDCard") var isMustIDCard: String = "",
    @field:SerializedName("IsSupportPickedUp") @field:JSONField(name = "IsSupportPickedUp") @set:JSONField(name = "IsSupportPickedUp") var isSupportPickedUp: String = "",
    @field:SerializedName("UnReceived") @field:JSONField(name = "UnReceived") var unReceived: Float = -1f,
    @field:SerializedName("SendFee") @field:JSONField(name = "SendFee") var sendFee: Float = 0f,
    @field:SerializedName("ProductAmount") @field:JSONField(name = "ProductAmount") var productAmount: Float = 0f,
    @field:SerializedName("DiscountMoney") @field:JSONField(name = "DiscountMoney") var discountMoney: Float = 0f,
    @field:SerializedName("YJAmount") @field:JSONField(name = "YJAmount") var yJAmount: Float = 0f,
    @field:SerializedName("IsReceiveAddrUpdate") @field:JSONField(name = "IsReceiveAddrUpdate") var isReceiveAddrUpdate: String = "Y",
    @field:SerializedName("GiftCountAmount") @field:JSONField(name = "GiftCountAmount") var giftCountAmount: Double = 0.0,
    @field:SerializedName("OrderPayID") @field:JSONField(name = "OrderPayID") var orderPayID: String = ""
){
    // This body property has no name annotations and is left out of the data-class equality.
    var storeAddress: String = ""

    // Like storeAddress, this is unannotated and outside equals and copy.
    var memberCartListWithGiftToken: String = ""

    // Because packFee is declared in the body, copy() builds the new object through the
    // constructor, so the copy gets 0.0 here whatever the source held.
    @field:SerializedName("PackFee") @field:JSONField(name = "PackFee") var packFee: Double = 0.0

    /**
     * Has no backing field, so it reads and writes giftTokenList through KUtils.orEmpty.
     */
    var listGiftToken: List<CouponModel>
        get() = KUtils.orEmpty(giftTokenList)
        set(value) {
            // Writes go back into giftTokenList itself, so the getter and any serializer see the
            // same list.
            giftTokenList = KUtils.orEmpty(value)
        }

    var listAddress: List<AddressModel>
        get() = KUtils.orEmpty(MemberReceiveAddr)
        set(value) {
            // The same pattern as listGiftToken, using MemberReceiveAddr as the stored field.
            MemberReceiveAddr = KUtils.orEmpty(value)
        }
}
