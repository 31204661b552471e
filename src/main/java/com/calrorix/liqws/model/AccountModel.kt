/*
 * Holds one account record as plain mutable fields. Each annotated property carries the same key
 * for both Gson and fastjson2, so either library maps the same JSON names. `ID` has no annotation
 * and relies on each library's default naming. Every parameter has a default, so Kotlin also
 * generates a no-argument constructor. Times stay as unparsed strings.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

data class AccountModel(
    var ID: String = "",
    @field:SerializedName("MemberID") @field:JSONField(name = "MemberID") var memberID: String = "",
    @field:SerializedName("OrderID") @field:JSONField(name = "OrderID") var orderID: String = "",
    @field:SerializedName("OrderBackID") @field:JSONField(name = "OrderBackID") var orderBackID: String = "",
    @field:SerializedName("CreateTime") @field:JSONField(name = "CreateTime") var createTime: String = "",
    @field:SerializedName("OutStockAddPrice") @field:JSONField(name = "OutStockAddPrice") var outStockAddPrice: Float = 0f,
    @field:SerializedName("PayFlag") @field:JSONField(name = "PayFlag") var payFlag: Boolean = false,
    @field:SerializedName("MemberName") @field:JSONField(name = "MemberName") var memberName: String = "",
    @field:SerializedName("FirstOrderTime") @field:JSONField(name = "FirstOrderTime") var firstOrderTime: String = "",
    @field:SerializedName("ShareType") @field:JSONField(name = "ShareType") var shareType: String = ""
)
