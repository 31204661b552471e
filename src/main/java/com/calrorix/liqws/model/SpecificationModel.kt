/*
 * Holds one specification entry and implements Serializable; its two name fields carry explicit
 * JSON keys for Gson and fastjson2.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import java.io.Serializable

/**
 * ID and state have no annotation, so their JSON keys follow each library's default naming.
 */
data class SpecificationModel(
    var ID: Long = 0,
    @field:SerializedName("PropertyTypeDetailName") @field:JSONField(name = "PropertyTypeDetailName") var propertyTypeDetailName: String = "",
    @field:SerializedName("OrderContentTypeTagName") @field:JSONField(name = "OrderContentTypeTagName") var orderContentTypeTagName: String = "",
    var state: Int = 0
) : Serializable
