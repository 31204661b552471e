/*
 * Holds one payment record, plus the pay options and detail rows attached to it, as a serializable
 * data class that both Gson and fastjson2 can read and write. Annotated properties map PascalCase
 * JSON keys onto camelCase names. Unannotated ones use their own names as keys, so ID, PayID and
 * appid match keys spelled exactly that way.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor on the
 * JVM, which reflective JSON parsers can use.
 */
data class PayModel(
    var ID: String = "",
    @field:SerializedName("OrderPayID") @field:JSONField(name = "OrderPayID") var orderPayID: String = "",
    @field:SerializedName("OrderID") @field:JSONField(name = "OrderID") var orderID: String = "",
    @field:SerializedName("OrderPrice") @field:JSONField(name = "OrderPrice") var orderPrice: String = "",
    @field:SerializedName("IsOutStockAddPrice") @field:JSONField(name = "IsOutStockAddPrice") var isOutStockAddPrice: String = "",
    @field:SerializedName("CreateTime") @field:JSONField(name = "CreateTime") var createTime: String = "",
    var PayID: String = "",
    @field:SerializedName("PayPrice") @field:JSONField(name = "PayPrice") var payPrice:Double = 0.0,
    @field:SerializedName("PayTime") @field:JSONField(name = "PayTime") var payTime: String = "",
    @field:SerializedName("PayFlag") @field:JSONField(name = "PayFlag") var payFlag: String = "",
    @field:SerializedName("PayName") @field:JSONField(name = "PayName") var payName: String = "",
    var PayImage: String = "",
    var PayLink: String = "",
    var PayNote: String = "",
    @field:SerializedName("IsLinkPay") @field:JSONField(name = "IsLinkPay") var isLinkPay: String = "",
    var IsMobilePay: String = "",
    @field:SerializedName("DelFlag") @field:JSONField(name = "DelFlag") var delFlag: String = "",
    @field:SerializedName("PayImageURL") @field:JSONField(name = "PayImageURL") var payImageURL: String = "",
    var appid: String = "",
    var noncestr: String = "",
    var package1: String = "",
    var partnerid: String = "",
    var prepayid: String = "",
    var sign: String = "",
    var timestamp: String = "",
    @field:SerializedName("PromotionName") @field:JSONField(name = "PromotionName") var promotionName: String = "",
    @field:SerializedName("NeedPayerInfo") @field:JSONField(name = "NeedPayerInfo") var needPayerInfo: Boolean = false


) : Serializable {
    // Properties declared in the body, from here down, are left out of the generated equals,
    // hashCode, toString and copy, so two instances that differ only in them compare equal.
    var isChecked: Boolean = false
    @field:SerializedName("RemainingTime") @field:JSONField(name = "RemainingTime") var remainingTime : Long = 0
    var LQGiftCardAmount: Double = 0.0
    var isLqGiftCard: Boolean = false

    // Nests the same type, so each entry can carry its own detail and pay type lists; both lists
    // start out empty.
    @field:SerializedName("OrderPayDetailList") @field:JSONField(name = "OrderPayDetailList") var orderPayDetailList: List<PayModel> = ArrayList()
    @field:SerializedName("PayTypeList") @field:JSONField(name = "PayTypeList") var payTypeList:List<PayModel> = ArrayList()


}
