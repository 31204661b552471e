package com.calrorix.liqws.model

/**
 * Property names double as JSON keys, so renaming one changes parsing.
 */
data class ProductRecommendByMainSupplierIDResponse(
    val HotSaleProduct: List<ProductModel> = emptyList(),
    val ClassProduct: List<ClassProductModel> = emptyList()
) {
    data class ClassProductModel(
        val ProductList: List<ProductModel> = emptyList()
    )
}
