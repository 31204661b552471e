package com.calrorix.liqws.model

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor. equals and
 * hashCode cover every var, including isChecked and listData, so mutating one changes the hash and
 * strands an instance used as a hash key.
 */
data class CouponModel(
    var ID: String = "",
    var GiftTokenName: String = "",//活动名称
    var MemberID: String = "",
    var BeginTime: String = "",
    var EndTime: String = "",
    var UseFlag: String = "",
    var UseAmount: Float = 0.0f,//已使用金额
    var UseTime: String = "",
    var Amount: Float = 0.0f,//限制金额
    var Balance: Float = 0.0f,//剩余金额
    var Cost: String = "",
    var UseType: String = "",
    var UseRange: String = "",
    var PromotionShortName: String = "",
    var MainSupplierID: String = "",
    var IsGiveOut: String = "",
    var DisplayRemark: String = "",
    var UseBeginTime: String = "",
    var UseEndTime: String = "",
    var UseAddTime: String = "",
    var RemainingTime: String = "",
    var UseTokenType: String = "",
    var IsUseOne: String = "",
    var isChecked: Boolean = false,
    var isCheckedBtnVisible: Boolean = true,
    var IsBegin: Boolean = true,
    var GiftTokenAmount: Double = 0.00,
    var checkTime: String = "",
    var GiftTokenNote: String = "",
    var receiveTime: String = "",
    var SupplierName: String = "",
    var UseTokenTypeInfo: String = "",
    var DisplayRemarkInfo: String = "",
    var BillID: String = "",
    var CreateTime: String = "",
    var BillType: String = "",
    var BillTypeTag: String = "",
    var listData: MutableList<ProductModel> = mutableListOf()
)
