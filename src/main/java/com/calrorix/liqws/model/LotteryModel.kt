package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * Every field defaults to an empty string; imageUrl and imageURL are separate fields.
 */
data class LotteryModel(
    var ID: String = "",

    @field:SerializedName("ImageUrl") @field:JSONField(name = "ImageUrl") var imageUrl: String = "",

    @field:SerializedName("ImageURL") @field:JSONField(name = "ImageURL") var imageURL: String = "",

    @field:SerializedName("MemberName") @field:JSONField(name = "MemberName") var memberName: String = "",

    @field:SerializedName("Record") @field:JSONField(name = "Record") var record: String = "",

    @field:SerializedName("CreateTime") @field:JSONField(name = "CreateTime") var createTime: String = "",

    @field:SerializedName("PrizeName") @field:JSONField(name = "PrizeName") var prizeName: String = ""
)
