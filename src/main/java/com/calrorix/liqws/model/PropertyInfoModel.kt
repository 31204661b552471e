/*
 * Holds one property type and detail entry for JSON mapping by Gson and fastjson2 and for Java
 * serialization, with tag names, a star rating, a count and specification lists. Annotated
 * properties map to PascalCase keys. The Detail key fills detail, and listSpec reflects it only
 * after syncDetailFields runs.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import com.calrorix.liqws.utils.KUtils
import java.io.Serializable

/**
 * Gson matches unannotated properties such as ID, combinationID and TagName1 under exactly those
 * names.
 */
data class PropertyInfoModel(
    @field:SerializedName("PropertyTypeID") @field:JSONField(name = "PropertyTypeID") var propertyTypeID: Long = 0,
    @field:SerializedName("PropertyTypeDetailID") @field:JSONField(name = "PropertyTypeDetailID") var propertyTypeDetailID: Long = 0,
    var ID: Long = 0,
    @field:SerializedName("PropertyTypeDetailName") @field:JSONField(name = "PropertyTypeDetailName") var propertyTypeDetailName: String = "",
    @field:SerializedName("PropertyTypeName") @field:JSONField(name = "PropertyTypeName") var propertyTypeName: String = "",
    var combinationID: String = "",
    var state: Int = 0,
    var ProductContentTypeTagName: String = "",
    @field:SerializedName("ProductContentTagName") @field:JSONField(name = "ProductContentTagName") var productContentTagName: String = "",
    @field:SerializedName("OrderContentTypeName") @field:JSONField(name = "OrderContentTypeName") var orderContentTypeName: String = "",
    @field:SerializedName("StarNum") @field:JSONField(name = "StarNum") var starNum: Float = 0f,
    var TagName1: String = "",
    @field:SerializedName("Count") @field:JSONField(name = "Count") var count: Long = 0,
    var listSpec: MutableList<SpecificationModel>? = mutableListOf()

) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore detail.
     */
    @field:SerializedName("Detail") @field:JSONField(name = "Detail") var detail: MutableList<SpecificationModel>? = mutableListOf()

    // Replaces listSpec's contents with detail when detail has entries.
    fun syncDetailFields() {
        // An empty detail leaves listSpec untouched; otherwise listSpec's old entries are dropped
        // first.
        if (KUtils.orEmpty(detail).isNotEmpty()) {
            // A null listSpec skips both this clear and the addAll below, so detail is then not
            // copied.
            listSpec?.clear()
            // For example, listSpec [a, b] and detail [c] end as listSpec [c], and both lists then
            // hold the same element objects.
            listSpec?.addAll(KUtils.orEmpty(detail))
        }
    }
}
