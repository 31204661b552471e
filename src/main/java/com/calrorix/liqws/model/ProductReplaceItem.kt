package com.calrorix.liqws.model

import java.io.Serializable

/**
 * Serializable so instances can go through Java serialization; every field is a Double or String,
 * so nothing else needs to serialize.
 */
data class ProductReplaceItem(
    val NewPrice: Double,
    val NewProductID: String,
    val NewProductImageURL: String,
    val NewProductName: String,
    val NewQty: Double,
    val OldPrice: Double,
    val OldProductID: String,
    val OldProductImageURL: String,
    val OldProductName: String,
    val OldQty: Double
) : Serializable
