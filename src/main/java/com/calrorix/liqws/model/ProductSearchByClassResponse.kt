/*
 * Models a product search result that carries brand filters, a class tree, the matching products,
 * a promotion name, a remaining-time count and a total count. Nested types describe the brand and
 * class entries.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * Every property has a default, so Kotlin generates a no-arg constructor and a key missing from
 * the JSON can leave an empty list, empty string or zero instead of null. Brand, Class and
 * Totalcount are unannotated and are spelled in the key's own casing.
 */
data class ProductSearchByClassResponse(
    var Brand: MutableList<BrandModel> = arrayListOf(),
    var Class: MutableList<Clas> = arrayListOf(),
    @field:SerializedName("ProductList") @field:JSONField(name = "ProductList") var productList: MutableList<ProductModel> = arrayListOf(),
    @field:SerializedName("PromotionName") @field:JSONField(name = "PromotionName") var promotionName: String = "",
    @field:SerializedName("RemainingTime") @field:JSONField(name = "RemainingTime") var remainingTime: Int = 0,
    var Totalcount: Int = 0
) {
    /**
     * Pairs a brand name with its ID string, and both default to empty.
     */
    data class BrandModel(
        @field:SerializedName("BrandName") @field:JSONField(name = "BrandName") var brandName: String = "",
        var ID: String = ""
    )

    /**
     * detailList holds further Clas, so classes nest to any depth.
     */
    data class Clas(
        @field:SerializedName("ClassName") @field:JSONField(name = "ClassName") var className: String = "",
        @field:SerializedName("DetailList") @field:JSONField(name = "DetailList") var detailList: MutableList<Clas> = arrayListOf(),
        var ID: String = ""
    )
}
