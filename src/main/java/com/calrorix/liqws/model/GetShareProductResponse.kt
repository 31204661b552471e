/*
 * Carries the product ID and main supplier ID of a share-product response, read from capitalized
 * JSON keys.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * Both fields default to empty strings.
 */
data class GetShareProductResponse(
    @field:SerializedName("ProductID") @field:JSONField(name = "ProductID") var productID: String = "",
    @field:SerializedName("MainSupplierID") @field:JSONField(name = "MainSupplierID") var mainSupplierID: String = "",
)
