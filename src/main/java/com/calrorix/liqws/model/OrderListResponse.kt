/*
 * Carries an order list reply, holding the orders plus a count, mapped from capitalized JSON keys
 * by both Gson and fastjson2.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

data class OrderListResponse(
    @field:SerializedName("ModelList") @field:JSONField(name = "ModelList") var modelList: List<OrderModel> = arrayListOf(),
    @field:SerializedName("NoEvaluatedCount") @field:JSONField(name = "NoEvaluatedCount") var noEvaluatedCount: Int = 0
)
