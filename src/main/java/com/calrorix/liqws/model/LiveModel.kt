/*
 * Holds one live-stream record as a mutable data class that both Gson and fastjson2 map to and
 * from JSON with capitalized keys such as "MemberID". Every parameter has a default, so a missing
 * key leaves the empty string, zero or false in place.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

data class LiveModel(
    var ID: String = "",
    @field:SerializedName("MemberID") @field:JSONField(name = "MemberID") var memberID: String = "",
    @field:SerializedName("OrderID") @field:JSONField(name = "OrderID") var orderID: String = "",
    @field:SerializedName("OrderBackID") @field:JSONField(name = "OrderBackID") var orderBackID: String = "",
    //直播创建时间
    @field:SerializedName("CreateTime") @field:JSONField(name = "CreateTime") var createTime: String = "",
    //标题
    @field:SerializedName("Name") @field:JSONField(name = "Name") var name: String = "",
    //直播封面
    @field:SerializedName("ShareImage") @field:JSONField(name = "ShareImage") var shareImage: String = "",
    //直播开始时间
    @field:SerializedName("BeginTime") @field:JSONField(name = "BeginTime") var beginTime: String = "",
    //直播结束时间
    @field:SerializedName("EndTime") @field:JSONField(name = "EndTime") var endTime: String = "",
    @field:SerializedName("State") @field:JSONField(name = "State") var state: Int = 0,
    //预约button
    @field:SerializedName("Appointment") @field:JSONField(name = "Appointment") var appointment: Boolean = false,
    @field:SerializedName("OutStockAddPrice") @field:JSONField(name = "OutStockAddPrice") var outStockAddPrice: Float = 0.0f,
    @field:SerializedName("PayFlag") @field:JSONField(name = "PayFlag") var payFlag: Boolean = false,
)
