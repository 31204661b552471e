/*
 * Holds one filter child entry from JSON, with the ClassName key mapped to className; isSelect
 * starts as false.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

data class FilterChildModel(
    @field:SerializedName("ClassName") @field:JSONField(name = "ClassName") var className: String = "",
    var ID: String = "",
    var isSelect: Boolean = false,
)
