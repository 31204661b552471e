package com.calrorix.liqws.model

/**
 * Unlike the prize model, these lists are non-nullable and default to empty.
 */
data class ProductInfoListGetFromIDsResponse(
    var ProductList: List<ProductModel> =  arrayListOf(),
    var PromotionList: List<PromotionModel> = arrayListOf(),
    var NowTime: String = ""
)
