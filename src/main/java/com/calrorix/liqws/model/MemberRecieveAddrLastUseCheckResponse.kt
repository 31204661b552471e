package com.calrorix.liqws.model

/**
 * AddrList defaults to an empty list rather than null, and AddrType defaults to 0.
 */
data class MemberRecieveAddrLastUseCheckResponse(
    var AddrType: Int = 0,
    var AddrList: List<AddressModel> = emptyList()
)
