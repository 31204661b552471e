package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * addrList defaults to an empty list rather than null, and addrType defaults to 0.
 */
data class MemberRecieveAddrLastUseCheckResponse(
    @field:SerializedName("AddrType") @field:JSONField(name = "AddrType") var addrType: Int = 0,
    @field:SerializedName("AddrList") @field:JSONField(name = "AddrList") var addrList: List<AddressModel> = emptyList()
)
