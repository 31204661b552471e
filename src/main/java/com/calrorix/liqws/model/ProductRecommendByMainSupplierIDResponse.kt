/*
 * Holds a recommendation response: a flat list of hot-selling products plus groups by class, each
 * group with its own product list. Empty lists are the Kotlin defaults.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

data class ProductRecommendByMainSupplierIDResponse(
    @field:SerializedName("HotSaleProduct") @field:JSONField(name = "HotSaleProduct") val hotSaleProduct: List<ProductModel> = emptyList(),
    @field:SerializedName("ClassProduct") @field:JSONField(name = "ClassProduct") val classProduct: List<ClassProductModel> = emptyList()
) {
    /**
     * Each class group carries only its product list, with no class name or id.
     */
    data class ClassProductModel(
        @field:SerializedName("ProductList") @field:JSONField(name = "ProductList") val productList: List<ProductModel> = emptyList()
    )
}
