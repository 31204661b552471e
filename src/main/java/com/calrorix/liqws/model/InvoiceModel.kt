package com.calrorix.liqws.model

/**
发票抬头
 */
data class InvoiceModel(
    var ID: String = "",
    var MemberID: String = "",
    var CompanyName: String = "",
    var NaShuiRenCode: String = "",
    var RegAddr: String = "",
    var RegTel: String = "",
    var BankName: String = "",
    var BankNumber: String = "",
    var InvoiceType: String = "",
    var CreateTime: String = "",
    var SupplierIdNums: String = "",
    var SupplierID: String = "",
    var SupplierName: String = "",
    var Num: String = "",
    var SendEMail: String = ""
)
