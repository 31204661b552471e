/*
 * Holds one promotion for JSON, mapping each field to a PascalCase key for both Gson and fastjson2
 * so that either library reads and writes the same shape.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * Every parameter has a default, so the class also gets a no-argument constructor. ID has no
 * annotation and keeps its own name as the key.
 */
data class PromotionModel(
    var ID: String = "",
    @field:SerializedName("PromotionShortName") @field:JSONField(name = "PromotionShortName") var promotionShortName: String = "",
    @field:SerializedName("MainSupplierID") @field:JSONField(name = "MainSupplierID") var mainSupplierID: String = "",
    @field:SerializedName("EndTime") @field:JSONField(name = "EndTime") var endTime: String = "",
    @field:SerializedName("PromotionType") @field:JSONField(name = "PromotionType") var promotionType: String = "",
    @field:SerializedName("PromotionInfo") @field:JSONField(name = "PromotionInfo") var promotionInfo: String = "",
    @field:SerializedName("PromotionID") @field:JSONField(name = "PromotionID") var promotionID: String = "",
    @field:SerializedName("ProductList") @field:JSONField(name = "ProductList") var productList: MutableList<ProductModel> = mutableListOf()
)
