/*
 * Describes one order's return-eligible data as a serializable value: its products, its return
 * options, its return timing entries, and the supplier and receiver contact fields. Both Gson and
 * fastjson2 annotations map each property to the same capitalized JSON key, so either library
 * reads and writes identical names.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import java.io.Serializable

/**
 * Every parameter has a default, either an empty list or an empty string. ID has no annotation, so
 * each library derives that key from the property itself.
 */
data class OrderCanBackListGetFromOrderIDResponse(
    @field:SerializedName("BackProductType") @field:JSONField(name = "BackProductType") var backProductType: List<String> = mutableListOf(),
    @field:SerializedName("BackResultType") @field:JSONField(name = "BackResultType") var backResultType: List<String> = mutableListOf(),
    @field:SerializedName("Detail") @field:JSONField(name = "Detail") var detail: List<ProductModel> = mutableListOf(),
    @field:SerializedName("GoToBackTime") @field:JSONField(name = "GoToBackTime") var goToBackTime: List<GoToBackTime> = mutableListOf(),
    var ID: String = "",
    @field:SerializedName("OrderMasterLinkTel") @field:JSONField(name = "OrderMasterLinkTel") var orderMasterLinkTel: String = "",
    @field:SerializedName("OrderMasterSupplierAddr") @field:JSONField(name = "OrderMasterSupplierAddr") var orderMasterSupplierAddr: String = "",
    @field:SerializedName("OrderMasterSupplierDisplayName") @field:JSONField(name = "OrderMasterSupplierDisplayName") var orderMasterSupplierDisplayName: String = "",
    @field:SerializedName("ReceiveAddr") @field:JSONField(name = "ReceiveAddr") var receiveAddr: String = "",
    @field:SerializedName("ReceiveMan") @field:JSONField(name = "ReceiveMan") var receiveMan: String = "",
    @field:SerializedName("ReceiveMobile") @field:JSONField(name = "ReceiveMobile") var receiveMobile: String = ""
) : Serializable
