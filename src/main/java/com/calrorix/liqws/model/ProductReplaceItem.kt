/*
 * Holds one product substitution as a pair of before and after records, each with a price,
 * quantity, product ID, name and image URL. The price and quantity fields are Double. Most
 * properties are camelCase and carry both a Gson SerializedName and a fastjson2 JSONField, so
 * either library maps them to PascalCase keys.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import java.io.Serializable

/**
 * No property has a default, so every value must be supplied. NewProductID and OldProductID are
 * unannotated and are written in the key's own casing. Implementing java.io.Serializable lets
 * instances go through Java serialization.
 */
data class ProductReplaceItem(
    @field:SerializedName("NewPrice") @field:JSONField(name = "NewPrice") val newPrice: Double,
    val NewProductID: String,
    @field:SerializedName("NewProductImageURL") @field:JSONField(name = "NewProductImageURL") val newProductImageURL: String,
    @field:SerializedName("NewProductName") @field:JSONField(name = "NewProductName") val newProductName: String,
    @field:SerializedName("NewQty") @field:JSONField(name = "NewQty") val newQty: Double,
    @field:SerializedName("OldPrice") @field:JSONField(name = "OldPrice") val oldPrice: Double,
    val OldProductID: String,
    @field:SerializedName("OldProductImageURL") @field:JSONField(name = "OldProductImageURL") val oldProductImageURL: String,
    @field:SerializedName("OldProductName") @field:JSONField(name = "OldProductName") val oldProductName: String,
    @field:SerializedName("OldQty") @field:JSONField(name = "OldQty") val oldQty: Double
) : Serializable
