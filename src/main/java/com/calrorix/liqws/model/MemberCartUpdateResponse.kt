/*
 * Holds a member cart update response for both Gson and fastjson2, where annotated properties bind
 * to capitalized JSON keys.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * Quantities are kept as strings that default to "0", and promotionMsgList starts as an empty
 * mutable list.
 */
data class MemberCartUpdateResponse(

    @field:SerializedName("AllCartQty") @field:JSONField(name = "AllCartQty") var allCartQty: String = "0",

    var ThisProductQty: String = "0",

    var PageID: String = "",

    @field:SerializedName("PromotionMsgList") @field:JSONField(name = "PromotionMsgList") var promotionMsgList: MutableList<PromotionMsg> = ArrayList<PromotionMsg>()
)
