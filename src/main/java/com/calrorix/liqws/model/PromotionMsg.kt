/*
 * Carries just a promotion's info and type text, under the same keys that PromotionModel uses.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

data class PromotionMsg(
    @field:SerializedName("PromotionInfo") @field:JSONField(name = "PromotionInfo") var promotionInfo: String = "",
    @field:SerializedName("PromotionType") @field:JSONField(name = "PromotionType") var promotionType: String = ""
)
