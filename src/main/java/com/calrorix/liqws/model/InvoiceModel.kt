package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
发票抬头
 */
data class InvoiceModel(
    var ID: String = "",
    @field:SerializedName("MemberID") @field:JSONField(name = "MemberID") var memberID: String = "",
    @field:SerializedName("CompanyName") @field:JSONField(name = "CompanyName") var companyName: String = "",
    @field:SerializedName("NaShuiRenCode") @field:JSONField(name = "NaShuiRenCode") var naShuiRenCode: String = "",
    @field:SerializedName("RegAddr") @field:JSONField(name = "RegAddr") var regAddr: String = "",
    @field:SerializedName("RegTel") @field:JSONField(name = "RegTel") var regTel: String = "",
    @field:SerializedName("BankName") @field:JSONField(name = "BankName") var bankName: String = "",
    @field:SerializedName("BankNumber") @field:JSONField(name = "BankNumber") var bankNumber: String = "",
    @field:SerializedName("InvoiceType") @field:JSONField(name = "InvoiceType") var invoiceType: String = "",
    @field:SerializedName("CreateTime") @field:JSONField(name = "CreateTime") var createTime: String = "",
    var SupplierIdNums: String = "",
    var SupplierID: String = "",
    @field:SerializedName("SupplierName") @field:JSONField(name = "SupplierName") var supplierName: String = "",
    var Num: String = "",
    @field:SerializedName("SendEMail") @field:JSONField(name = "SendEMail") var sendEMail: String = ""
)
