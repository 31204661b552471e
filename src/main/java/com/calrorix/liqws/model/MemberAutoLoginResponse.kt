package com.calrorix.liqws.model

/**
 * Every field has a default (zero, empty string, empty list), so a no-argument constructor exists.
 */
data class MemberAutoLoginResponse(

    var Expire: Int = 0,

    var ExpiredQuicklyGiftTokenCount: Int = 0,

    var IsNewMember: String = "",

    var IsSupplierSaleMan: String = "",

    var LastMainSupplier: String = "",

    var MemberGroupID: List<Any> = listOf(),

    var MemberID: String = "",

    var MemberKey: String = "",

    var MemberName: String = "",

    var MemberRealName: String = ""
)
