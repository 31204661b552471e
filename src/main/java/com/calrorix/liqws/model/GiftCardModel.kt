package com.calrorix.liqws.model

import com.calrorix.liqws.utils.KUtils
import java.io.Serializable

/**
 * 礼品卡bean
 */
data class GiftCardModel(
    var GiftCardName: String = "",
    var Amount: Float = 0f,
    var Balance: Float = 0f,
    var ID: String = "",
    var BeginTime: String = "",
    var GiftTokenName: String = "",
    var UseAmount: Float = 0f,
    var Qty: String = "",
    var ImageURL: String = "",
    var PromotionShortName: String = "",
    var GiftCardID: String = "",
    var InfoType: String = "",
    var CreateTime: String = "",
    var UseTokenType: String = "",
    var IsInitOK: Boolean = false,
    var ChangeProperty: String = "",
    var QRCode: String = "",
    var ExpirySecond: Int = 0,
    var BillID: String = "",
    var type: Int = 0,
    var GiftTokenID: String = "",
    var GiftType: String = "",
    var DisplayRemark: String = "",
    var UseRangeRemark: String = ""
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and copy() resets it
     * to "". The stored field keeps the raw value; only reads are trimmed.
     */
    var EndTime: String = ""
        //读取时去掉小数部分多余的零
        get() = KUtils.removeZerosFromDecimal(field)
}
