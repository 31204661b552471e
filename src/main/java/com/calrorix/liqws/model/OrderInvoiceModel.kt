package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

//开票记录
data class OrderInvoiceModel(
    @field:SerializedName("CompanyName") @field:JSONField(name = "CompanyName") var companyName: String = "",
    @field:SerializedName("CreateTime") @field:JSONField(name = "CreateTime") var createTime: String = "",
    @field:SerializedName("EInvoiceURL") @field:JSONField(name = "EInvoiceURL") var eInvoiceURL: String = "",
    var ID: String = "",
    @field:SerializedName("InvoiceState") @field:JSONField(name = "InvoiceState") var invoiceState: String = "",
    @field:SerializedName("NaShuiRenCode") @field:JSONField(name = "NaShuiRenCode") var naShuiRenCode: String = "",
    @field:SerializedName("OrderID") @field:JSONField(name = "OrderID") var orderID: String = "",
    @field:SerializedName("InvoiceAmount") @field:JSONField(name = "InvoiceAmount") var invoiceAmount:Double = 0.0,
    @field:SerializedName("InvoiceType") @field:JSONField(name = "InvoiceType") var invoiceType:String = ""
)
