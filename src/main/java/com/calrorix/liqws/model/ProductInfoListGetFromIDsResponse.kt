/*
 * Holds the product and promotion lists plus a NowTime string returned for a lookup by IDs, with
 * each list annotated for both Gson and fastjson2.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * NowTime has no annotation and maps by its own name.
 */
data class ProductInfoListGetFromIDsResponse(
    @field:SerializedName("ProductList") @field:JSONField(name = "ProductList") var productList: List<ProductModel> =  arrayListOf(),
    @field:SerializedName("PromotionList") @field:JSONField(name = "PromotionList") var promotionList: List<PromotionModel> = arrayListOf(),
    var NowTime: String = ""
)
