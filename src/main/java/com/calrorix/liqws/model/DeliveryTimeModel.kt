/*
 * Holds one delivery day, mapping the JSON keys Day and TimeStr; DayStr has no annotation, so it
 * keeps its own name as its key.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import java.util.ArrayList

data class DeliveryTimeModel(
    var DayStr: String = "",
    @field:SerializedName("Day") @field:JSONField(name = "Day") var day: String = "",
    @field:SerializedName("TimeStr") @field:JSONField(name = "TimeStr") var timeStr: List<String> = ArrayList(),
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var listTime: List<DateModel> = ArrayList()
}
