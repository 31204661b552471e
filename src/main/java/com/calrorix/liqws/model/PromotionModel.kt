package com.calrorix.liqws.model

/**
 * Every field has a default, so an instance can be built without arguments.
 */
data class PromotionModel(
    var ID: String = "",
    var PromotionShortName: String = "",
    var MainSupplierID: String = "",
    var EndTime: String = "",
    var PromotionType: String = "",
    var PromotionInfo: String = "",
    var PromotionID: String = "",
    var ProductList: MutableList<ProductModel> = mutableListOf()
)
