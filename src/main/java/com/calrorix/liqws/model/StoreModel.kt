package com.calrorix.liqws.model

data class StoreModel(
    var ID: String = "",
    var Province: String = "",
    var SupplierDisplayName: String = "",
    var SupplierAddr: String = "",
    var SupplierImageURL: String = "",
    var DisTance: Float = 0F,
    var MainSupplierID: String = "",
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var isCheck = false
}
