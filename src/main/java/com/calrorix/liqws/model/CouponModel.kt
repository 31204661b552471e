/*
 * Holds one coupon or gift-token record read from JSON, declaring the same wire names for both
 * Gson and fastjson2 so either library can read or write it. PascalCase keys such as
 * "GiftTokenName" map onto camelCase properties, while unannotated properties such as ID, Cost or
 * UseType keep their own names as keys. Every property has a default, so missing keys leave empty
 * strings, zero amounts, true or false flags, or an empty list of ProductModel.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * Because every parameter has a default, Kotlin also emits a no-arg constructor, so a payload that
 * lacks "Balance" still yields balance 0.0f. The generated equals and hashCode cover every
 * property, including the mutable isChecked and listData. Changing either of them alters the hash
 * of an instance already stored in a hash set or map. copy() is shallow: the original and the copy
 * share the same listData instance, so adding a product through one shows up in the other.
 */
data class CouponModel(
    var ID: String = "",
    @field:SerializedName("GiftTokenName") @field:JSONField(name = "GiftTokenName") var giftTokenName: String = "",//活动名称
    @field:SerializedName("MemberID") @field:JSONField(name = "MemberID") var memberID: String = "",
    @field:SerializedName("BeginTime") @field:JSONField(name = "BeginTime") var beginTime: String = "",
    @field:SerializedName("EndTime") @field:JSONField(name = "EndTime") var endTime: String = "",
    @field:SerializedName("UseFlag") @field:JSONField(name = "UseFlag") var useFlag: String = "",
    @field:SerializedName("UseAmount") @field:JSONField(name = "UseAmount") var useAmount: Float = 0.0f,//已使用金额
    @field:SerializedName("UseTime") @field:JSONField(name = "UseTime") var useTime: String = "",
    @field:SerializedName("Amount") @field:JSONField(name = "Amount") var amount: Float = 0.0f,//限制金额
    @field:SerializedName("Balance") @field:JSONField(name = "Balance") var balance: Float = 0.0f,//剩余金额
    var Cost: String = "",
    var UseType: String = "",
    var UseRange: String = "",
    @field:SerializedName("PromotionShortName") @field:JSONField(name = "PromotionShortName") var promotionShortName: String = "",
    @field:SerializedName("MainSupplierID") @field:JSONField(name = "MainSupplierID") var mainSupplierID: String = "",
    @field:SerializedName("IsGiveOut") @field:JSONField(name = "IsGiveOut") var isGiveOut: String = "",
    @field:SerializedName("DisplayRemark") @field:JSONField(name = "DisplayRemark") var displayRemark: String = "",
    @field:SerializedName("UseBeginTime") @field:JSONField(name = "UseBeginTime") var useBeginTime: String = "",
    @field:SerializedName("UseEndTime") @field:JSONField(name = "UseEndTime") var useEndTime: String = "",
    var UseAddTime: String = "",
    @field:SerializedName("RemainingTime") @field:JSONField(name = "RemainingTime") var remainingTime: String = "",
    @field:SerializedName("UseTokenType") @field:JSONField(name = "UseTokenType") var useTokenType: String = "",
    var IsUseOne: String = "",
    var isChecked: Boolean = false,
    var isCheckedBtnVisible: Boolean = true,
    var IsBegin: Boolean = true,
    @field:SerializedName("GiftTokenAmount") @field:JSONField(name = "GiftTokenAmount") var giftTokenAmount: Double = 0.00,
    var checkTime: String = "",
    @field:SerializedName("GiftTokenNote") @field:JSONField(name = "GiftTokenNote") var giftTokenNote: String = "",
    var receiveTime: String = "",
    @field:SerializedName("SupplierName") @field:JSONField(name = "SupplierName") var supplierName: String = "",
    @field:SerializedName("UseTokenTypeInfo") @field:JSONField(name = "UseTokenTypeInfo") var useTokenTypeInfo: String = "",
    @field:SerializedName("DisplayRemarkInfo") @field:JSONField(name = "DisplayRemarkInfo") var displayRemarkInfo: String = "",
    @field:SerializedName("BillID") @field:JSONField(name = "BillID") var billID: String = "",
    @field:SerializedName("CreateTime") @field:JSONField(name = "CreateTime") var createTime: String = "",
    @field:SerializedName("BillType") @field:JSONField(name = "BillType") var billType: String = "",
    @field:SerializedName("BillTypeTag") @field:JSONField(name = "BillTypeTag") var billTypeTag: String = "",
    var listData: MutableList<ProductModel> = mutableListOf()
)
