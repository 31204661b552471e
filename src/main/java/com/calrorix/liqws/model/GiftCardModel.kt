package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import com.calrorix.liqws.utils.KUtils
import java.io.Serializable

/**
 * 礼品卡bean
 */
data class GiftCardModel(
    @field:SerializedName("GiftCardName") @field:JSONField(name = "GiftCardName") var giftCardName: String = "",
    @field:SerializedName("Amount") @field:JSONField(name = "Amount") var amount: Float = 0f,
    @field:SerializedName("Balance") @field:JSONField(name = "Balance") var balance: Float = 0f,
    var ID: String = "",
    @field:SerializedName("BeginTime") @field:JSONField(name = "BeginTime") var beginTime: String = "",
    @field:SerializedName("GiftTokenName") @field:JSONField(name = "GiftTokenName") var giftTokenName: String = "",
    @field:SerializedName("UseAmount") @field:JSONField(name = "UseAmount") var useAmount: Float = 0f,
    @field:SerializedName("Qty") @field:JSONField(name = "Qty") var qty: String = "",
    @field:SerializedName("ImageURL") @field:JSONField(name = "ImageURL") var imageURL: String = "",
    @field:SerializedName("PromotionShortName") @field:JSONField(name = "PromotionShortName") var promotionShortName: String = "",
    var GiftCardID: String = "",
    @field:SerializedName("InfoType") @field:JSONField(name = "InfoType") var infoType: String = "",
    @field:SerializedName("CreateTime") @field:JSONField(name = "CreateTime") var createTime: String = "",
    @field:SerializedName("UseTokenType") @field:JSONField(name = "UseTokenType") var useTokenType: String = "",
    var IsInitOK: Boolean = false,
    var ChangeProperty: String = "",
    var QRCode: String = "",
    @field:SerializedName("ExpirySecond") @field:JSONField(name = "ExpirySecond") var expirySecond: Int = 0,
    @field:SerializedName("BillID") @field:JSONField(name = "BillID") var billID: String = "",
    var type: Int = 0,
    var GiftTokenID: String = "",
    var GiftType: String = "",
    @field:SerializedName("DisplayRemark") @field:JSONField(name = "DisplayRemark") var displayRemark: String = "",
    @field:SerializedName("UseRangeRemark") @field:JSONField(name = "UseRangeRemark") var useRangeRemark: String = ""
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it: a copy gets it set
     * again from its source. The stored field keeps the raw value; only reads are trimmed.
     */
    @field:SerializedName("EndTime") @field:JSONField(name = "EndTime") var endTime: String = ""
        //读取时去掉小数部分多余的零
        get() = KUtils.removeZerosFromDecimal(field)
}
