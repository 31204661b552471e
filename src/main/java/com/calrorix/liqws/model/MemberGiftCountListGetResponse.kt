/*
 * Wraps a list of MemberGiftModel rows and a TotalCount so that a list result can be read from
 * JSON.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import java.io.Serializable

/**
 * TotalCount has no annotation, so Gson matches it by its own field name, and the Serializable
 * elements let the whole list be Java-serialized.
 */
data class MemberGiftCountListGetResponse (
    @field:SerializedName("ModelList") @field:JSONField(name = "ModelList") var modelList: MutableList<MemberGiftModel> = arrayListOf(),
    var TotalCount: Int = 0
) : Serializable
