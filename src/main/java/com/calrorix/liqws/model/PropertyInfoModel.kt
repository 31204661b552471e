package com.calrorix.liqws.model

import com.calrorix.liqws.utils.KUtils

data class PropertyInfoModel(
    var PropertyTypeID: Long = 0,
    var PropertyTypeDetailID: Long = 0,
    var ID: Long = 0,
    var PropertyTypeDetailName: String = "",
    var PropertyTypeName: String = "",
    var combinationID: String = "",
    var state: Int = 0,
    var ProductContentTypeTagName: String = "",
    var ProductContentTagName: String = "",
    var OrderContentTypeName: String = "",
    var StarNum: Float = 0f,
    var TagName1: String = "",
    var Count: Long = 0,
    var listSpec: MutableList<SpecificationModel>? = mutableListOf()

) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore Detail.
     */
    var Detail: MutableList<SpecificationModel>? = mutableListOf()

    // Replaces listSpec's contents with Detail when Detail has entries.
    fun syncDetailFields() {
        // An empty Detail leaves listSpec untouched; otherwise listSpec's old entries are dropped
        // first.
        if (KUtils.orEmpty(Detail).isNotEmpty()) {
            KUtils.orEmpty(listSpec).clear()
            KUtils.orEmpty(listSpec).addAll(KUtils.orEmpty(Detail))
        }
    }
}
