/*
 * Holds a prize or lottery response for both Gson and fastjson2, which map each annotated field to
 * its capitalized JSON key, and is Serializable so instances can be Java-serialized.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import java.io.Serializable

/**
 * IsMemberLogin and CanLottery carry no annotations, so their JSON keys are the property names as
 * written; the three lists are nullable despite empty defaults, so readers must handle null.
 */
data class PrizeInfoResponseModel(
    @field:SerializedName("Prizes") @field:JSONField(name = "Prizes") var prizes: List<LotteryModel>? = listOf(),
    @field:SerializedName("Records") @field:JSONField(name = "Records") var records: List<LotteryModel>? = listOf(),
    @field:SerializedName("PrizeImageList") @field:JSONField(name = "PrizeImageList") var prizeImageList: List<String>? = listOf(),
    var IsMemberLogin: String = "",
    var CanLottery: String = "",
    @field:SerializedName("PrizeID") @field:JSONField(name = "PrizeID") var prizeID: String = "",
    @field:SerializedName("ErrorMessage") @field:JSONField(name = "ErrorMessage") var errorMessage: String = ""
) : Serializable
