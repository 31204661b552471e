/*
 * Wraps the redeem card use records read from the UseList key.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

data class RedeemCardUseHistoryResponse(
    @field:SerializedName("UseList") @field:JSONField(name = "UseList") var useList: MutableList<RedeemCardUseHistoryModel> = mutableListOf()
)
