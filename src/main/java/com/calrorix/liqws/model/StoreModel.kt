/*
 * Holds one store entry that Gson or fastjson2 can parse, with each annotated field mapped to the
 * same capitalized JSON key in both libraries.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * ID has no annotations, so both libraries match it by its own field name.
 */
data class StoreModel(
    var ID: String = "",
    @field:SerializedName("Province") @field:JSONField(name = "Province") var province: String = "",
    @field:SerializedName("SupplierDisplayName") @field:JSONField(name = "SupplierDisplayName") var supplierDisplayName: String = "",
    @field:SerializedName("SupplierAddr") @field:JSONField(name = "SupplierAddr") var supplierAddr: String = "",
    @field:SerializedName("SupplierImageURL") @field:JSONField(name = "SupplierImageURL") var supplierImageURL: String = "",
    @field:SerializedName("DisTance") @field:JSONField(name = "DisTance") var disTance: Float = 0F,
    @field:SerializedName("MainSupplierID") @field:JSONField(name = "MainSupplierID") var mainSupplierID: String = "",
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; it starts false on
     * every instance.
     */
    var isCheck = false
}
