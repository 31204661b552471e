/*
 * Maps the HotSerch and EveryoneSearch JSON keys, under both Gson and fastjson2, to read-only
 * string lists that default to empty.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

data class HotSearchResponse(
    @field:SerializedName("HotSerch") @field:JSONField(name = "HotSerch") val hotSerch: List<String> = emptyList(),  // 使用空列表作为默认值
    @field:SerializedName("EveryoneSearch") @field:JSONField(name = "EveryoneSearch") val everyoneSearch: List<String> = emptyList() // 使用空列表作为默认值
)
