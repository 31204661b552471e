package com.calrorix.liqws.model

/**
 * Every field has a default, so a no-argument instance can be built.
 */
data class AccountModel(
    var ID: String = "",
    var MemberID: String = "",
    var OrderID: String = "",
    var OrderBackID: String = "",
    var CreateTime: String = "",
    var OutStockAddPrice: Float = 0f,
    var PayFlag: Boolean = false,
    var MemberName: String = "",
    var FirstOrderTime: String = "",
    var ShareType: String = ""
)
