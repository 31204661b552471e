/*
 * Holds one receive-address record decoded from JSON, with each key named explicitly for both Gson
 * and fastjson2 so that either library reads the same capitalized keys. All fields are mutable and
 * have defaults, so a missing key leaves an empty string, false or zero rather than null.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. CanUpdate and
 * ID carry no annotations, so their JSON keys follow the property names as written. Coordinates
 * stay unparsed strings.
 */
data class MemberReceiveAddrGetByGiftCountIDResponse(
    @field:SerializedName("AddrX") @field:JSONField(name = "AddrX") var addrX: String = "",
    @field:SerializedName("AddrY") @field:JSONField(name = "AddrY") var addrY: String = "",
    @field:SerializedName("AreaName") @field:JSONField(name = "AreaName") var areaName: String = "",
    var CanUpdate: Boolean = false,
    var ID: Int = 0,
    @field:SerializedName("MapAddr") @field:JSONField(name = "MapAddr") var mapAddr: String = "",
    @field:SerializedName("MapAddrTitle") @field:JSONField(name = "MapAddrTitle") var mapAddrTitle: String = "",
    @field:SerializedName("ReceiveAddr") @field:JSONField(name = "ReceiveAddr") var receiveAddr: String = "",
    @field:SerializedName("ReceiveAreaID") @field:JSONField(name = "ReceiveAreaID") var receiveAreaID: String = "",
    @field:SerializedName("ReceiveMan") @field:JSONField(name = "ReceiveMan") var receiveMan: String = "",
    @field:SerializedName("ReceiveMobile") @field:JSONField(name = "ReceiveMobile") var receiveMobile: String = "",
    @field:SerializedName("ReceiveType") @field:JSONField(name = "ReceiveType") var receiveType: String = ""
)
