package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * copy() shares the same detailList, so changing the copy's list contents also changes the
 * original's.
 */
data class FilterModel(
    @field:SerializedName("BrandName") @field:JSONField(name = "BrandName") var brandName: String = "",
    @field:SerializedName("ClassName") @field:JSONField(name = "ClassName") var className: String = "",
    var ID: String = "",
    var SupplierCode: String = "",
    var PropertyName: String = "",
    @field:SerializedName("ValueName") @field:JSONField(name = "ValueName") var valueName: String = "",
    var PropertyID: String = "",
    var type: Int = 0,
    var isSelect: Boolean = false,
    var filteType : Int = 0,
    @field:SerializedName("DetailList") @field:JSONField(name = "DetailList") val detailList: MutableList<FilterChildModel> = mutableListOf(),
)
