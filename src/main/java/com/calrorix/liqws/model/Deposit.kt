/*
 * Deposit models one deposited order line, mapping PascalCase JSON keys to camelCase properties
 * for both Gson and fastjson2. Every property is mutable and has a default, so a Deposit can be
 * built with no arguments.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

data class Deposit(
    @field:SerializedName("ImageURL") @field:JSONField(name = "ImageURL") var imageURL: String = "",
    @field:SerializedName("OrderDetailID") @field:JSONField(name = "OrderDetailID") var orderDetailID: String = "",
    @field:SerializedName("OrderID") @field:JSONField(name = "OrderID") var orderID: String = "",
    @field:SerializedName("Price") @field:JSONField(name = "Price") var price: Double = 0.0,
    @field:SerializedName("ProductID") @field:JSONField(name = "ProductID") var productID: String = "",
    @field:SerializedName("ProductName") @field:JSONField(name = "ProductName") var productName: String = "",
    @field:SerializedName("Qty") @field:JSONField(name = "Qty") var qty: Double = 0.0,
    @field:SerializedName("ReceiveAddr") @field:JSONField(name = "ReceiveAddr") var receiveAddr: String = ""
)
