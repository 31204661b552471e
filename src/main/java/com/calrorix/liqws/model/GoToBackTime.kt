package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import java.io.Serializable

/**
 * Fields have defaults, so it can be built without arguments; time holds day's slots.
 */
data class GoToBackTime(
    @field:SerializedName("Day") @field:JSONField(name = "Day") var day : String = "" ,@field:SerializedName("Time") @field:JSONField(name = "Time") var time : MutableList<String> = arrayListOf()) : Serializable
