package com.calrorix.liqws.model

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
data class ProductSearchByClassResponse(
    var Brand: MutableList<BrandModel> = arrayListOf(),
    var Class: MutableList<Clas> = arrayListOf(),
    var ProductList: MutableList<ProductModel> = arrayListOf(),
    var PromotionName: String = "",
    var RemainingTime: Int = 0,
    var Totalcount: Int = 0
) {
    data class BrandModel(
        var BrandName: String = "",
        var ID: String = ""
    )

    /**
     * DetailList holds further Clas, so classes nest to any depth.
     */
    data class Clas(
        var ClassName: String = "",
        var DetailList: MutableList<Clas> = arrayListOf(),
        var ID: String = ""
    )
}
