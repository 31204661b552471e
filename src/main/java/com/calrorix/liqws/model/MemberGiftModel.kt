/*
 * Describes one member gift-count entry as its JSON gives it, keeping times, flags and remarks as
 * raw strings with no parsing or checks.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import java.io.Serializable

/**
 * Every field has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for keys the JSON omits. ID carries no annotation, so Gson reads it under its field
 * name ID.
 */
data class MemberGiftModel (
    @field:SerializedName("AllCount") @field:JSONField(name = "AllCount") var allCount: Int = 0,
    @field:SerializedName("BeginTime") @field:JSONField(name = "BeginTime") var beginTime: String = "",
    @field:SerializedName("CreateTime") @field:JSONField(name = "CreateTime") var createTime: String= "",
    @field:SerializedName("DisplayRemark") @field:JSONField(name = "DisplayRemark") var displayRemark: String = "",
    @field:SerializedName("EndTime") @field:JSONField(name = "EndTime") var endTime: String = "",
    @field:SerializedName("GiftCountImage") @field:JSONField(name = "GiftCountImage") var giftCountImage: String = "",
    @field:SerializedName("GiftCountName") @field:JSONField(name = "GiftCountName") var giftCountName: String = "",
    var ID: String = "",
    @field:SerializedName("UseCount") @field:JSONField(name = "UseCount") var useCount: Int = 0,
    @field:SerializedName("UseFlag") @field:JSONField(name = "UseFlag") var useFlag: String = "",
    @field:SerializedName("CanAddrUpdate") @field:JSONField(name = "CanAddrUpdate") var canAddrUpdate: Boolean = false,
) : Serializable
