/*
 * Carries one redeem card use record: the bill it belongs to, a creation time kept as text, the
 * supplier, and gift and use counts, each mapped to its PascalCase key.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class RedeemCardUseHistoryModel(
    @field:SerializedName("BillID") @field:JSONField(name = "BillID") var billID: String = "",
    @field:SerializedName("BillType") @field:JSONField(name = "BillType") var billType: String = "",
    @field:SerializedName("BillTypeTag") @field:JSONField(name = "BillTypeTag") var billTypeTag: String = "",
    @field:SerializedName("CreateTime") @field:JSONField(name = "CreateTime") var createTime: String = "",
    @field:SerializedName("GiftCount") @field:JSONField(name = "GiftCount") var giftCount: Int = 0,
    @field:SerializedName("SupplierName") @field:JSONField(name = "SupplierName") var supplierName: String = "",
    @field:SerializedName("UseCount") @field:JSONField(name = "UseCount") var useCount: Int = 0
)
