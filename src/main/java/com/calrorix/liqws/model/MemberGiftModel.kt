package com.calrorix.liqws.model

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. The times are
 * kept as unparsed strings.
 */
data class MemberGiftModel (
    var AllCount: Int = 0,
    var BeginTime: String = "",
    var CreateTime: String= "",
    var DisplayRemark: String = "",
    var EndTime: String = "",
    var GiftCountImage: String = "",
    var GiftCountName: String = "",
    var ID: String = "",
    var UseCount: Int = 0,
    var UseFlag: String = "",
    var CanAddrUpdate: Boolean = false,
) : Serializable
