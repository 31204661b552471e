package com.calrorix.liqws.model

/**
 * All properties have defaults, so absent fields stay as empty strings, zero or false.
 */
data class MemberReceiveAddrGetByGiftCountIDResponse(
    var AddrX: String = "",
    var AddrY: String = "",
    var AreaName: String = "",
    var CanUpdate: Boolean = false,
    var ID: Int = 0,
    var MapAddr: String = "",
    var MapAddrTitle: String = "",
    var ReceiveAddr: String = "",
    var ReceiveAreaID: String = "",
    var ReceiveMan: String = "",
    var ReceiveMobile: String = "",
    var ReceiveType: String = ""
)
