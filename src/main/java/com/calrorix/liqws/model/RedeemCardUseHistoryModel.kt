package com.calrorix.liqws.model

/**
 * Every property has a default, so a no-argument constructor exists.
 */
data class RedeemCardUseHistoryModel(
    var BillID: String = "",
    var BillType: String = "",
    var BillTypeTag: String = "",
    var CreateTime: String = "",
    var GiftCount: Int = 0,
    var SupplierName: String = "",
    var UseCount: Int = 0
)
