/*
 * Describes one feedback type record whose text fields Gson and fastjson2 map to and from JSON;
 * every field defaults to an empty string.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * The lowerCamel properties are annotated so both libraries use capitalized keys such as
 * "TypeName"; ID and CreateManID carry no annotation.
 */
data class FeedBackTypeModel(
    var ID: String = "",
    @field:SerializedName("TypeName") @field:JSONField(name = "TypeName") var typeName: String = "",
    var CreateManID: String = "",
    @field:SerializedName("CreateTime") @field:JSONField(name = "CreateTime") var createTime: String = "",
    @field:SerializedName("FeedbackState") @field:JSONField(name = "FeedbackState") var feedbackState: String = "",
    @field:SerializedName("Remark") @field:JSONField(name = "Remark") var remark: String = "",
    @field:SerializedName("FeedbackContent") @field:JSONField(name = "FeedbackContent") var feedbackContent: String = "",
)
