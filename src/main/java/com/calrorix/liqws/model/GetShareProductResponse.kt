package com.calrorix.liqws.model

/**
 * Both IDs default to empty strings rather than null, and equality compares both.
 */
data class GetShareProductResponse(
    var ProductID: String = "",
    var MainSupplierID: String = "",
)
