/*
 * Holds one logistics tracking entry, mapped by Gson and fastjson2 to capitalized JSON keys, with
 * loc as a two-slot double array. Because data classes compare array properties by reference,
 * equals and hashCode are written out so equal entries also hash alike in sets and maps.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * BillNo and ID carry no annotation, so Gson matches them by field name; loc defaults to [0.0,
 * 0.0].
 */
data class LogisticsModel(
    var ID: String = "",
    var BillNo: String = "",
    @field:SerializedName("InfoTime") @field:JSONField(name = "InfoTime") var infoTime: String = "",
    @field:SerializedName("InfoType") @field:JSONField(name = "InfoType") var infoType: String = "",
    @field:SerializedName("OperName") @field:JSONField(name = "OperName") var operName: String = "",
    @field:SerializedName("OperTel") @field:JSONField(name = "OperTel") var operTel: String = "",
    @field:SerializedName("InfoContent") @field:JSONField(name = "InfoContent") var infoContent: String = "",
    @field:SerializedName("CreateTime") @field:JSONField(name = "CreateTime") var createTime: String = "",
    @field:SerializedName("ExpressName") @field:JSONField(name = "ExpressName") var expressName: String = "",
    @field:SerializedName("ExpressNo") @field:JSONField(name = "ExpressNo") var expressNo: String = "",
    var loc: DoubleArray = DoubleArray(2),
    @field:SerializedName("OperDistance") @field:JSONField(name = "OperDistance") var operDistance: Double = 0.0
) {
    // Compares loc by content rather than by array identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or any other class fails here, so the cast below cannot throw.
        if (javaClass != other?.javaClass) return false

        other as LogisticsModel

        if (operDistance != other.operDistance) return false
        if (ID != other.ID) return false
        if (BillNo != other.BillNo) return false
        if (infoTime != other.infoTime) return false
        if (infoType != other.infoType) return false
        if (operName != other.operName) return false
        if (operTel != other.operTel) return false
        if (infoContent != other.infoContent) return false
        if (createTime != other.createTime) return false
        if (expressName != other.expressName) return false
        if (expressNo != other.expressNo) return false
        // Two separate arrays holding [1.0, 2.0] pass this check.
        if (!loc.contentEquals(other.loc)) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from operDistance and folds in each field with the multiplier 31, covering
        // exactly the fields equals checks.
        var result = operDistance.hashCode()
        result = 31 * result + ID.hashCode()
        result = 31 * result + BillNo.hashCode()
        result = 31 * result + infoTime.hashCode()
        result = 31 * result + infoType.hashCode()
        result = 31 * result + operName.hashCode()
        result = 31 * result + operTel.hashCode()
        result = 31 * result + infoContent.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + expressName.hashCode()
        result = 31 * result + expressNo.hashCode()
        // contentHashCode derives the value from the elements, matching contentEquals, so equal
        // copies of loc hash the same.
        result = 31 * result + loc.contentHashCode()
        return result
    }
}
