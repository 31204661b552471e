package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * depositList defaults to an empty mutable list, never null, so callers may iterate directly.
 */
data class DepositResponse(
    @field:SerializedName("DepositAmount") @field:JSONField(name = "DepositAmount") var depositAmount: Double = 0.0,
    @field:SerializedName("DepositList") @field:JSONField(name = "DepositList") var depositList: MutableList<Deposit> = mutableListOf(),
    @field:SerializedName("DepositQty") @field:JSONField(name = "DepositQty") var depositQty: Double = 0.0
)
